/*
 * Dismiss listener bound to a stock list view; its onDismiss ignores the dialog and leaves the
 * view unchanged.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.hkustrade.HkUsTradeChicangStockList;

public class ChicangDialogDismissListener implements DialogInterface.OnDismissListener {
	

	final HkUsTradeChicangStockList dcView;

	public ChicangDialogDismissListener(HkUsTradeChicangStockList view) {
		dcView = view;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {

	}
}
