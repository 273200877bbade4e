/*
 * Dialog button listener whose click handler takes no action; it only holds the list it was built
 * with.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.ggqq.StockOptionQueryStockList;

public class NoOpDialogClickListener implements DialogInterface.OnClickListener {
	final StockOptionQueryStockList list;

	public NoOpDialogClickListener(StockOptionQueryStockList list) {
		this.list = list;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
