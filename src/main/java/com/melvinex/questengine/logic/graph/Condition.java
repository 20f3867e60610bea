/*
 * Decides whether an interaction passes. It either returns a fixed answer set by setConstant, or
 * checks the required trigger states and then compares the inventory's selected item, read from
 * the Registry under "inventory", with the expected one.
 */
package com.melvinex.questengine.logic.graph;

import com.melvinex.global.Registry;
import com.melvinex.questengine.logic.inventory.Inventory;

import java.util.ArrayList;

public class Condition {
    private int selectedInventoryItem = 0;
    private int constant = -2; // -1 если неправильный, 0 если нет предмета, 1 если нужный, -2 условие не константное
    private ArrayList<Trigger> trueTriggers = new ArrayList<Trigger>();
    private ArrayList<Trigger> falseTriggers = new ArrayList<Trigger>();

    public void addTrueTrigger(Trigger t)
    {
        trueTriggers.add(t);
    }

    public void addFalseTrigger(Trigger t)
    {
        falseTriggers.add(t);
    }

    /**
     * Once this is called, check no longer reads triggers or the inventory.
     */
    public void setConstant(boolean bool)
    {
        constant = bool?1:0;
    }

    /**
     * Any true trigger that is off, or false trigger that is on, gives 0. Otherwise, with item 7
     * required, selecting 7 gives 1, selecting 3 gives -1, and no selection (id 0) gives 0.
     */
    public int check()
    {
        if (constant==-2)
        {
            Inventory inv = (Inventory)Registry.get("inventory");
            for (int i=0; i< trueTriggers.size(); i++)
                if (!trueTriggers.get(i).get())
                    return 0;
            for (int i=0; i< falseTriggers.size(); i++)
                if (falseTriggers.get(i).get())
                    return 0;
            return selectedInventoryItem==inv.getSelectedItemId()?1:(inv.getSelectedItemId()!=0?-1:0);
        } else
            return constant;
    }

    public void setSelectedInventoryItem(int sel)
    {
        selectedInventoryItem = sel;
    }
}
