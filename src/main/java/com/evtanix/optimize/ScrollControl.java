package com.evtanix.optimize;

/**
 * The outer scroll container of nested lists: a list tells it whether the outer view may take
 * the current drag.
 */
public interface ScrollControl {

    /** true lets the outer view scroll with the drag, false leaves the drag to the inner list. */
    void setScrollAble(boolean flag);
}
