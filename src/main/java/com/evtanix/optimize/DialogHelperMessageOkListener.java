package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog on click and does nothing else.
 */
final class DialogHelperMessageOkListener implements View.OnClickListener {

	final Dialog dialog;
	
	DialogHelperMessageOkListener(Dialog dialog) {
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
	}

}
