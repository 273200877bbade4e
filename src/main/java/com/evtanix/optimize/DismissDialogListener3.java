package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog on click and does nothing else.
 */
final class DismissDialogListener3 implements View.OnClickListener {

	final Dialog dialog;
	
	DismissDialogListener3(Dialog dialog) {
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
	}

}
