package com.evtanix.optimize;

import com.evtanix.android.weituo.component.ggqq.StockOptionQueryStockList;

public class ShowListHideEmptyTask implements Runnable {
	final StockOptionQueryStockList list;

	public ShowListHideEmptyTask(StockOptionQueryStockList list) {
		this.list = list;
	}

	@Override
	public void run() {
		// 8 and 0 are View.GONE and View.VISIBLE: the empty view is hidden and the list shown.
		StockOptionQueryStockList.getEmptyView(this.list).setVisibility(8);
		StockOptionQueryStockList.getListView(this.list).setVisibility(0);
	}
}
