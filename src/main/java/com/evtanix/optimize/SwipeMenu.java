package com.evtanix.optimize;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The menu that a swipe (or a tap, see SwipeMenuListView.smoothOpenMenu) uncovers at the right
 * of a list row: its items from left to right, filled by a {@link SwipeMenuCreator}.
 */
public class SwipeMenu {
    private final Context context;
    private final List<SwipeMenuItem> items = new ArrayList<SwipeMenuItem>();

    public SwipeMenu(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return items;
    }

    public SwipeMenuItem getMenuItem(int index) {
        return items.get(index);
    }
}
