/*
 * OK handler for the hint dialog from ShowHintDialogTask; it only closes the dialog and does
 * nothing when the dialog is null.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

class DismissHintListener implements View.OnClickListener {

	final ShowHintDialogTask hintTask;

	final Dialog dialog;

	DismissHintListener(ShowHintDialogTask hintTask, Dialog dialog) {
		super();
		this.hintTask = hintTask;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (null != dialog) {
			dialog.dismiss();
		}
	}

}
