package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.microloan.WeituoMicroloanbfjczy;

class ConfirmDialogOkListener implements View.OnClickListener {
	final MicroloanbfjczyConfirmDialogTask task;
	final Dialog dialog;
	
	ConfirmDialogOkListener(MicroloanbfjczyConfirmDialogTask task, Dialog dialog) {
		this.task = task;
		this.dialog = dialog;
	}
	
	/**
	 * The request is sent before the dialog closes, with type passed on exactly as the task
	 * received it.
	 */
	public void onClick(View paramView) {
		WeituoMicroloanbfjczy.sendConfirmRequest(task.page, task.type);
		dialog.dismiss();
	}
}
