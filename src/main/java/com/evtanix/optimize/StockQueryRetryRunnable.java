/*
 * Runnable that, when run, passes its stored code and name together with the list to
 * StockOptionQueryStockList.handleQueryResult, the same call StockQueryRunnable makes.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.ggqq.StockOptionQueryStockList;

public class StockQueryRetryRunnable implements Runnable {
	final StockOptionQueryStockList list;
	final String code;
	final String name;

	public StockQueryRetryRunnable(StockOptionQueryStockList list, String code, String name) {
		this.list = list;
		this.code = code;
		this.name = name;
	}

	@Override
	public void run() {
		StockOptionQueryStockList.handleQueryResult(this.list, this.code, this.name);
	}
}
