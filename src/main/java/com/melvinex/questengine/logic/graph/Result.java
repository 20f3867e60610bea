/*
 * Carries the outcome of an interaction. It holds text, an animation line, an Action, a target
 * node, a new location, a camera position, a new point pack and an incorrect-item flag, all filled
 * through setters.
 */
package com.melvinex.questengine.logic.graph;

import com.melvinex.global.animations.IAnimationLine;
import com.melvinex.global.math.Point2D;

public class Result {
    private String text;
    private IAnimationLine anim;
    private Action action;
    private Node togo;
    private boolean incorrectItem;
    private Location newLocation;
    private Point2D camera_pos;
    /**
     * Starts at -1, while the other fields start as null or false.
     */
    private int newPointPack = -1;

    public Result()
    {
    }

    public int getNewPointPack() {
        return newPointPack;
    }

    public void setNewPointPack(int newPointPack) {
        this.newPointPack = newPointPack;
    }

    public void setText(String text)
    {
        this.text = text;
    }

    public String getText()
    {
        return text;
    }

    public IAnimationLine getAnim() {
        return anim;
    }

    public void setAnim(IAnimationLine anim) {
        this.anim = anim;
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public Node getTogo() {
        return togo;
    }

    public void setTogo(Node togo) {
        this.togo = togo;
    }

    public boolean isIncorrectItem() {
        return incorrectItem;
    }

    public void setIncorrectItem(boolean incorrectItem) {
        this.incorrectItem = incorrectItem;
    }

    public void setLocation(Location loc)
    {
        newLocation = loc;
    }

    public Location getLocation()
    {
        return newLocation;
    }

    public void setCameraPos(Point2D pos)
    {
        this.camera_pos = pos;
    }

    public Point2D getCameraPos()
    {
        return camera_pos;
    }

    /**
     * Builds a new Result through the setters and copies all eight fields. The copy refers to the
     * same Action, animation, Node, Location and camera point objects, not duplicates, so a change
     * made to one of them through the copy is seen here as well.
     */
    @Override
    public Result clone()
    {
        Result r = new Result();
        r.setAction(action);
        r.setAnim(anim);
        r.setTogo(togo);
        r.setLocation(this.newLocation);
        r.setText(text);
        r.setIncorrectItem(incorrectItem);
        r.setCameraPos(camera_pos);
        r.setNewPointPack(newPointPack);
        return r;
    }
}
