package com.evtanix.optimize;

/**
 * One row of a feature menu list. View type 0 is a section title, 1 a plain entry and 2 an
 * entry with a hint line; enable state 1 makes the row clickable.
 */
public class ListItem {

    private final String title;
    private final int viewType;
    private final String hint;
    private final int enableState;

    public ListItem(String title, int viewType, String hint, int enableState) {
        this.title = title;
        this.viewType = viewType;
        this.hint = hint;
        this.enableState = enableState;
    }

    public String getTitle() {
        return title;
    }

    public int getViewType() {
        return viewType;
    }

    public String getHint() {
        return hint;
    }

    public int getEnableState() {
        return enableState;
    }
}
