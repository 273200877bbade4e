package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog without any other action.
 */
final class DialogHelperConfirmCancelListener implements View.OnClickListener {

	final Dialog dialog;
	
	DialogHelperConfirmCancelListener(Dialog dialog) {
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
