package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.rzrq.RzrqTransaction;

public class RzrqConfirmDismissListener implements DialogInterface.OnDismissListener {

	final RzrqTransaction transaction;
	
	public RzrqConfirmDismissListener(RzrqTransaction transaction) {
		super();
		this.transaction = transaction;
	}

	/* (non-Javadoc)
	 * @see android.content.DialogInterface.OnDismissListener#onDismiss(android.content.DialogInterface)
	 */
	@Override
	public void onDismiss(DialogInterface dialog) {
		// Re-enables the entrust button on any dismissal; a null button is skipped.
		if (RzrqTransaction.getEntrustButton(this.transaction) != null) {
			RzrqTransaction.getEntrustButton(this.transaction).setClickable(true);
		}
	}
}
