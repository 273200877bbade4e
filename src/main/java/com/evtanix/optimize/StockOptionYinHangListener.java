package com.evtanix.optimize;

/**
 * Marks the constructor of the bank-to-derivatives page's handler that the page calls (it passes
 * null); it has no instances.
 */
public final class StockOptionYinHangListener {

    private StockOptionYinHangListener() {
    }
}
