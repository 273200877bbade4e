package com.evtanix.optimize;

/** Told whether a trading page's scroll container may scroll (e.g. not while a list inside it scrolls). */
public interface OnScrollAbleListener {
    void setScrollAble(boolean isScroll);
}
