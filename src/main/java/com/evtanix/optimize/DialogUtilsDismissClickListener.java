package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog when its button is clicked.
 */
final class DialogUtilsDismissClickListener implements View.OnClickListener {
	final Dialog dialog;

	DialogUtilsDismissClickListener(Dialog paramDialog) {
		this.dialog = paramDialog;
	}

	public void onClick(View paramView) {
		this.dialog.dismiss();
	}
}
