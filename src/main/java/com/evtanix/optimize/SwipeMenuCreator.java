package com.evtanix.optimize;

/** Fills the swipe menu of a list row (SwipeMenuListView.setMenuCreator). */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
