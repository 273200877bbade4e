package com.evtanix.optimize;

/**
 * One choice of a market sort level: its id (market or sort field id) and the label shown.
 */
public class MarketItem {

    private final int id;
    private final String name;

    public MarketItem(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
