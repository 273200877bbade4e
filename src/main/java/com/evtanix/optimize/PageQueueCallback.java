package com.evtanix.optimize;

/** What a page queue's scroller tells the queue beyond the view change: the index and bar shows. */
public interface PageQueueCallback {

    /** The scroller switched to the page at index (before it settled). */
    void onIndexChange(int index);

    /** The queue's navigation bar is shown (true) or hidden. */
    void notifyVisibleChange(boolean visible);
}
