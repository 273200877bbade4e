package com.evtanix.optimize;

/**
 * One row of a trading menu list: its label, icon and the page (function) it opens. Page id 0
 * marks a section title.
 */
public class ListMenuItemModel {

    public final String itemName;
    public final int imageId;
    public final int pageId;
    /** whether the row was declared in a layout (true) or built from the menu config */
    public final boolean fromLayout;

    public ListMenuItemModel(String itemName, int imageId, int pageId, boolean fromLayout) {
        this.itemName = itemName;
        this.imageId = imageId;
        this.pageId = pageId;
        this.fromLayout = fromLayout;
    }
}
