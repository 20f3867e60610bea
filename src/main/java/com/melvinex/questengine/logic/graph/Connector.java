package com.melvinex.questengine.logic.graph;

/**
 * A clickable exit of a node: its zone, an optional condition and the results it picks between.
 */
public class Connector {
    private int id;
    private boolean active;
    private ClickableZone zone;
    private Condition condition;
    private Result success;
    private Result fail;

    /**
     * Success without a condition or when it holds, fail when it does not; with another item
     * selected, a copy of fail marked as the incorrect item.
     */
    public Result exec()
    {
        if (condition == null)
            return success;
        // Any result other than 1 or 0 means another item is held. The test produces it by
        // selecting item 7 where item 5 is needed.
        int check = condition.check();
        if (check == 1)
            return success;
        if (check == 0)
            return fail;
        // A new copy is made on each call, so the shared fail result keeps its incorrect-item flag
        // false.
        Result r = fail.clone();
        r.setIncorrectItem(true);
        return r;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public ClickableZone getClickableZone() {
        return zone;
    }

    public void setClickableZone(ClickableZone zone) {
        this.zone = zone;
    }

    public void setCondition(Condition condition) {
        this.condition = condition;
    }

    public void setSuccess(Result success) {
        this.success = success;
    }

    public void setFail(Result fail) {
        this.fail = fail;
    }
}
