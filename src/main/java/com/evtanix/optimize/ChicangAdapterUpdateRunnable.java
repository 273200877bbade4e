/*
 * Rebuilds the stock list's adapter when run: a fresh ChicangStockAdapter is installed on the view
 * and filled with the captured items, then attached to the list view if one exists.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.hkustrade.HkUsTradeChicangStockList;

import java.util.ArrayList;

public class ChicangAdapterUpdateRunnable implements Runnable {
	

	final ArrayList<ChicangStockItem> itemList;

	final HkUsTradeChicangStockList chicangView;
	public ChicangAdapterUpdateRunnable(HkUsTradeChicangStockList view, ArrayList<ChicangStockItem> list) {
		chicangView = view;
		itemList = list;
	}

	@Override
	public void run() {
		// Each run replaces the previous adapter, so rows from the old list do not carry over.
		HkUsTradeChicangStockList.setStockAdapter(chicangView, new ChicangStockAdapter(chicangView, null));
		HkUsTradeChicangStockList.getStockAdapter(chicangView).setItems(itemList);
		if (HkUsTradeChicangStockList.getListView(chicangView) != null)
			HkUsTradeChicangStockList.getListView(chicangView).setAdapter(
					HkUsTradeChicangStockList.getStockAdapter(chicangView));
	}

}
