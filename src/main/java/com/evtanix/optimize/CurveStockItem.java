package com.evtanix.optimize;

/**
 * A choice offered by the chart menus (a K-line period or an indicator): its id and name.
 */
public class CurveStockItem {

    private final int itemId;
    private final String name;

    public CurveStockItem(int itemId, String name) {
        this.itemId = itemId;
        this.name = name;
    }

    public int getItemId() {
        return itemId;
    }

    public String getName() {
        return name;
    }
}
