/*
 * OK button handler of the single-button withdrawals message dialog; dismissing triggers the
 * dismiss listener, which checks the task's code.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

class WithDrawalsDialogOkListener implements View.OnClickListener {
	final WithDrawalsDialogTask task;
	final Dialog dialog;

	WithDrawalsDialogOkListener(WithDrawalsDialogTask task, Dialog dialog) {
		this.task = task;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
