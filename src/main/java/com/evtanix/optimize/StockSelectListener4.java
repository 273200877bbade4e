/*
 * Listener that is given the StockInfo of a selected stock.
 */
package com.evtanix.optimize;

public interface StockSelectListener4 {
    void notifySelectStock(StockInfo stockInfo);
}
