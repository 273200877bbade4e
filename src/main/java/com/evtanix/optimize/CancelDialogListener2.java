package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog without any other action.
 */
final class CancelDialogListener2 implements View.OnClickListener {

	final Dialog dialog;
	
	CancelDialogListener2(Dialog dialog) {
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
