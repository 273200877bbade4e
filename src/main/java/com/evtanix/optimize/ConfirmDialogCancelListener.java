/*
 * Closes the confirm dialog from MicroloanbfjczyConfirmDialogTask when its cancel button is
 * pressed; it only dismisses that dialog and sends nothing.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

class ConfirmDialogCancelListener implements View.OnClickListener {
	final MicroloanbfjczyConfirmDialogTask task;
	final Dialog dialog;
	ConfirmDialogCancelListener(MicroloanbfjczyConfirmDialogTask task, Dialog dialog) {
		this.task = task;
		this.dialog = dialog;
	}

	public void onClick(View paramView) {
		this.dialog.dismiss();
	}

}
