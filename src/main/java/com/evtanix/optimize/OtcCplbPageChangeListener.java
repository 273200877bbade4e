package com.evtanix.optimize;

/** Told when a paged list shows another page: its index (from 0) and the number of pages. */
public interface OtcCplbPageChangeListener {
    void onPageChanged(int currentIndex, int pageCount);
}
