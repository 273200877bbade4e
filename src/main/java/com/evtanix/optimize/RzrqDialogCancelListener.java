package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqTransaction;

public class RzrqDialogCancelListener implements View.OnClickListener {

	final RzrqTransaction transaction;
	final Dialog dialog;

	public RzrqDialogCancelListener(RzrqTransaction transaction, Dialog dialog) {
		super();
		this.transaction = transaction;
		this.dialog = dialog;
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		// Only closes the dialog and sends no request; a null dialog makes the click do nothing.
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
