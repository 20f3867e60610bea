/*
 * A numbered boolean flag that quest steps and conditions read and write; trigger() flips it and
 * set() overwrites it.
 */
package com.melvinex.questengine.logic.graph;

public class Trigger {
    private boolean state;
    private int id;

    public Trigger(int id, boolean state)
    {
        this.state = state;
        this.id = id;
    }

    public void trigger()
    {
        state = !state;
    }

    public void set(boolean state)
    {
        this.state = state;
    }

    public boolean get()
    {
        return state;
    }

    public int getId()
    {
        return id;
    }
}
