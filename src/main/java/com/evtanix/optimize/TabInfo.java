package com.evtanix.optimize;

/**
 * A tab as the tab bar shows it: key, title and position. The key is the tab's frame id as text
 * and also names its icon (drawable tab_icon_&lt;key&gt;).
 */
public class TabInfo {

    private final String tabKey;
    private final String title;
    private final int index;

    public TabInfo(String tabKey, String title, int index) {
        this.tabKey = tabKey;
        this.title = title;
        this.index = index;
    }

    /** The tab's frame id (6629 for the home tab), -1 when the key is not a number. */
    public int getTabId() {
        try {
            return Integer.parseInt(tabKey);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Identifies the tab's view in the tab bar. */
    public String getTag() {
        return tabKey;
    }

    public String getTitle() {
        return title;
    }

    public int getIndex() {
        return index;
    }

    public String getIconName() {
        return "tab_icon_" + tabKey;
    }
}
