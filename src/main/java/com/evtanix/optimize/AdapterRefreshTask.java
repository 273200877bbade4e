/*
 * Runnable that puts a new row list into the list component's adapter, refreshes the adapter, then
 * calls onItemClick with null views, id 0 and the list's stored selected position.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.ggqq.StockOptionQueryStockList;

import java.util.ArrayList;

public class AdapterRefreshTask implements Runnable {
	final StockOptionQueryStockList list;
	final ArrayList items;

	public AdapterRefreshTask(StockOptionQueryStockList list, ArrayList items) {
		this.list = list;
		this.items = items;
	}

	@Override
	public void run() {
		// When no adapter exists yet, nothing happens, including the item-click call.
		if (StockOptionQueryStockList.getAdapter(this.list) != null) {
			StockOptionQueryStockList.getAdapter(this.list).setRows(this.items);
			StockOptionQueryStockList.getAdapter(this.list).notifyDataSetChanged();
			this.list.onItemClick(null, null, StockOptionQueryStockList.getSelectedPosition(this.list), 0L);
		}
	}
}
