/*
 * Runnable that, when run, passes its stored code and name together with the list to
 * StockOptionQueryStockList.handleQueryResult, the same call StockQueryRetryRunnable makes.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.ggqq.StockOptionQueryStockList;

public class StockQueryRunnable implements Runnable {
	final StockOptionQueryStockList list;
	final String code;
	final String name;

	public StockQueryRunnable(StockOptionQueryStockList list, String code, String name) {
		this.list = list;
		this.code = code;
		this.name = name;
	}

	@Override
	public void run() {
		StockOptionQueryStockList.handleQueryResult(this.list, this.code, this.name);
	}
}
