/*
 * OK-button listener for the confirm dialog: it runs the callback first and then dismisses the
 * dialog, so a null callback only closes it.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

final class ConfirmDialogListener implements View.OnClickListener {

	final ConfirmCallback callback;
	final Dialog dialog;
	
	ConfirmDialogListener(ConfirmCallback callback, Dialog dialog) {
		this.callback = callback;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		if(callback != null){
			callback.onConfirm();
		}
		dialog.dismiss();
	}

}
