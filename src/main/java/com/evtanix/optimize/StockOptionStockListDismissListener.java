package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.ggqq.StockOptionQueryStockList;

public class StockOptionStockListDismissListener implements DialogInterface.OnDismissListener {
	final StockOptionQueryStockList list;

	public StockOptionStockListDismissListener(StockOptionQueryStockList list) {
		this.list = list;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// Every dismissal, however it is triggered, sends command 2605 with argument 1.
		RequestDispatcher.requestDataB(2605, 1);
	}
}
