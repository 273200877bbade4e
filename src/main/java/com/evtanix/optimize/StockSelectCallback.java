/*
 * Callback that receives the StockInfo chosen by a stock selection.
 */
package com.evtanix.optimize;

public interface StockSelectCallback {
    void notifySelectStock(StockInfo stockInfo);
}
