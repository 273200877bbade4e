package com.evtanix.optimize;

/** Hears a page queue's navigation bar being shown or hidden. */
public interface PageQueueVisibilityListener {

    void onVisibleChange(boolean visible);
}
