/*
 * When a dialog from RzrqTransaction is dismissed, sends data request 2682 with argument 2 through
 * RequestDispatcher, however the dialog was closed.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.rzrq.RzrqTransaction;

public class TransactionCloseListener implements DialogInterface.OnDismissListener {

	final RzrqTransaction transaction;

	public TransactionCloseListener(RzrqTransaction transaction) {
		super();
		this.transaction = transaction;
	}

	/* (non-Javadoc)
	 * @see android.content.DialogInterface.OnDismissListener#onDismiss(android.content.DialogInterface)
	 */
	@Override
	public void onDismiss(DialogInterface dialog) {
		RequestDispatcher.requestDataB(2682, 2);
	}
}
