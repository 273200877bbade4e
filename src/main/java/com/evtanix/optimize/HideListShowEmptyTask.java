/*
 * Runnable that shows the list's empty view and hides its list view; 0 and 8 are Android's
 * View.VISIBLE and View.GONE.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.ggqq.StockOptionQueryStockList;

public class HideListShowEmptyTask implements Runnable {
	final StockOptionQueryStockList list;

	public HideListShowEmptyTask(StockOptionQueryStockList list) {
		this.list = list;
	}

	@Override
	public void run() {
		StockOptionQueryStockList.getEmptyView(this.list).setVisibility(0);
		StockOptionQueryStockList.getListView(this.list).setVisibility(8);
	}
}
