package com.evtanix.optimize;

/**
 * Async results arrive on the fetcher's handler thread, and the argument may be null.
 */
public interface StockInfoCallback {

	/**
	 * 接收码表结果
	 * @param stockInfo
	 */
	void onStockInfo(StockInfo stockInfo);
	
}
