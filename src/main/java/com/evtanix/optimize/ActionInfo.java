package com.evtanix.optimize;

/**
 * A command for the page that is already open, carried as the value of a type 30 RuntimeParam
 * (for example 6812 refresh, 6813 query again).
 */
public class ActionInfo {

    private final int actionId;

    public ActionInfo(int actionId) {
        this.actionId = actionId;
    }

    public int getActionId() {
        return actionId;
    }
}
