/*
 * Callback that receives a StockSelectInfo when a stock is selected.
 */
package com.evtanix.optimize;

public abstract interface StockSelectListener3 {
	public abstract void notifySelectStock(StockSelectInfo stockInfo);
}
