/*
 * Handles the cancel button of the confirmation dialog from CancelOrderDialogTask by closing it,
 * and does nothing when the dialog is null.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

class CancelDismissClickListener implements View.OnClickListener {
	final CancelOrderDialogTask task;
	final Dialog dialog;

	CancelDismissClickListener(CancelOrderDialogTask task, Dialog dialog) {
		this.task = task;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
