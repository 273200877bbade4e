package com.evtanix.optimize;

import java.util.ArrayList;
import java.util.List;

/** The pushed messages of a push envelope. */
public class PushItemList {
    private final List<PushItem> items = new ArrayList<PushItem>();

    void add(PushItem item) {
        items.add(item);
    }

    public int getCount() {
        return items.size();
    }

    public PushItem getItem(int index) {
        return items.get(index);
    }
}
