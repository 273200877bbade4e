package com.evtanix.optimize;

/**
 * Told by the HK Connect order page's keyboard when it opens (scrollDown) or closes (scrollUp)
 * over an input row, so the page scrolls the row into view: rows 1 is the price row, 2 the
 * amount row.
 */
public interface HkTradeListenerBase {

    void scrollDown(int rows);

    void scrollUp(int rows);
}
