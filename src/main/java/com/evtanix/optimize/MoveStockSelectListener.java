/*
 * Callback through which an implementer is handed a StockInfo by notifySelectStock.
 */
package com.evtanix.optimize;

public interface MoveStockSelectListener {
    abstract void notifySelectStock(StockInfo stockInfo);
}
