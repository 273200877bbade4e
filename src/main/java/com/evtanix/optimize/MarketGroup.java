package com.evtanix.optimize;

import java.util.ArrayList;

/**
 * One level of the market sort menu: its title, its choices and the choice selected.
 */
public class MarketGroup {

    private final String name;
    private final ArrayList<MarketItem> items;
    private int selectedIndex;

    public MarketGroup(String name, ArrayList<MarketItem> items) {
        this.name = name;
        this.items = items;
    }

    public String getName() {
        return name;
    }

    public ArrayList<MarketItem> getItems() {
        return items;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * The selected choice, or null when there is none.
     */
    public MarketItem getSelectedItem() {
        if (items == null || selectedIndex < 0 || selectedIndex >= items.size()) {
            return null;
        }
        return items.get(selectedIndex);
    }
}
