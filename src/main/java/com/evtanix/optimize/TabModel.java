package com.evtanix.optimize;

/**
 * A tab of the tab bar: its key (the frame id that opens it, as text), title, icon name and the
 * page at the bottom of its stack.
 */
public class TabModel extends Model {

    private final String tabKey;
    private final String title;
    private final int rootPageId;

    public TabModel(int index, String tabKey, String title, int rootPageId) {
        super(TYPE_TAB, index);
        this.tabKey = tabKey;
        this.title = title;
        this.rootPageId = rootPageId;
    }

    public String getTabKey() {
        return tabKey;
    }

    public String getTitle() {
        return title;
    }

    public int getRootPageId() {
        return rootPageId;
    }
}
