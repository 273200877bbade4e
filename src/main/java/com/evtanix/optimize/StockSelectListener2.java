package com.evtanix.optimize;

/**
 * Callback that is handed a StockSelectInfo through notifySelectStock.
 */
public interface StockSelectListener2 {
    void notifySelectStock(StockSelectInfo stockSelectInfo);
}
