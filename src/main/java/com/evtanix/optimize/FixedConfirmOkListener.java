/*
 * On click, dismisses the dialog that FixedConfirmDialogTask handed over for its OK button; it
 * does nothing else.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

class FixedConfirmOkListener implements View.OnClickListener {
	final FixedConfirmDialogTask parent;
	final Dialog dialog;

	FixedConfirmOkListener(FixedConfirmDialogTask parent, Dialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
