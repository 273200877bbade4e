package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

class ConfirmCancelListener4 implements View.OnClickListener {
	final Dialog dialog;
	final ConfirmDialogTask4 owner;

	ConfirmCancelListener4(ConfirmDialogTask4 owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	/**
	 * Closes the dialog without sending anything. Null is tolerated.
	 */
	@Override
	public void onClick(View view) {
		if (dialog != null)
			dialog.dismiss();
	}
}
