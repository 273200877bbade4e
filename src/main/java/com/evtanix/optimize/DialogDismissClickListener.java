package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

// Dismiss dialog on button click
class DialogDismissClickListener implements View.OnClickListener {
	final StageTjHolder holder;
	final Dialog dialog;
	
	/**
	 * Holds the holder and the dialog; a click only dismisses the dialog.
	 */
	DialogDismissClickListener(StageTjHolder stageTjHolder, Dialog dialog) {
		super();
		this.holder = stageTjHolder;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View view) {
		// Dismissing also runs the dialog's dismiss listener, if one is set.
		this.dialog.dismiss();
	}
}
