package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog when its button is clicked.
 */
final class DismissClickListener3 implements View.OnClickListener {
	final Dialog dialog;

	DismissClickListener3(Dialog paramDialog) {
		this.dialog = paramDialog;
	}

	public void onClick(View paramView) {
		this.dialog.dismiss();
	}
}
