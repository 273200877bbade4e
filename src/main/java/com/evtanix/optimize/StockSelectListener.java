/*
 * Single-method callback that passes a StockInfo to its implementer through notifySelectStock.
 */
package com.evtanix.optimize;

public interface StockSelectListener {
    abstract void notifySelectStock(StockInfo stockInfo);
}
