package com.evtanix.optimize;

import java.util.ArrayList;
import java.util.List;

/**
 * A menu node of the frames config that links a row of buttons (a ButtonBar) to pages: its
 * entries in order and the one selected first.
 */
public class LinkMenu extends MenuNode {

    private final List<LinkMenuItem> items = new ArrayList<LinkMenuItem>();
    private int defaultIndex;

    public LinkMenu(int id, String name) {
        super(id, name);
    }

    public void addItem(LinkMenuItem item) {
        if (item != null) {
            items.add(item);
        }
    }

    public void setDefaultIndex(int defaultIndex) {
        this.defaultIndex = defaultIndex;
    }

    /**
     * A menu is usable when it has at least one entry.
     */
    public boolean isValid() {
        return !items.isEmpty();
    }

    public int getItemCount() {
        return items.size();
    }

    public LinkMenuItem getItem(int index) {
        return items.get(index);
    }

    /**
     * The index selected first, kept inside the entries.
     */
    public int getDefaultIndex() {
        return defaultIndex >= 0 && defaultIndex < items.size() ? defaultIndex : 0;
    }
}
