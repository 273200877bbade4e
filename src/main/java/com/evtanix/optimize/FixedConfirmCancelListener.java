/*
 * Dismisses the dialog it was given; FixedConfirmDialogTask attaches it to the cancel button.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

class FixedConfirmCancelListener implements View.OnClickListener {
	final FixedConfirmDialogTask parent;
	final Dialog dialog;

	FixedConfirmCancelListener(FixedConfirmDialogTask parent, Dialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
