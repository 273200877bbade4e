package com.evtanix.optimize;

/**
 * Told by a page's input keyboard when it opens (onShow) or closes (onHide) over an input row, so
 * the page scrolls the row into view: which 1 is the price row, 2 the amount row.
 */
public interface ScrollStepListener {

    void onShow(int which);

    void onHide(int which);
}
