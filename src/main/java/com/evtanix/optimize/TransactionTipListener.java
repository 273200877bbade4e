/*
 * Click handler that submits request packet 3924 and dismisses the dialog when a dialog is
 * present; with a null dialog nothing is sent.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqTransaction;

public class TransactionTipListener implements View.OnClickListener {

	final RzrqTransaction transaction;
	final Dialog dialog;

	public TransactionTipListener(RzrqTransaction transaction, Dialog dialog) {
		super();
		this.transaction = transaction;
		this.dialog = dialog;
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		if (dialog != null) {
			RequestDispatcher.submitTask(new RequestPacket(0, 3924));
			dialog.dismiss();
		}
	}
}
