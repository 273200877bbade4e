/*
 * Cancel button handler of the withdrawal confirm dialog: it only dismisses the dialog, and that
 * still triggers the dismiss listener set by the confirm task.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

class WithDrawalsConfirmCancelListener implements View.OnClickListener {
	final WithDrawalsConfirmTask task;
	final Dialog dialog;

	WithDrawalsConfirmCancelListener(WithDrawalsConfirmTask task, Dialog dialog) {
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
