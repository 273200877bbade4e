/*
 * OK button of the dialog built by WithdrawalDialogTask. It only closes the dialog, and closing
 * then triggers WithdrawalDismissListener.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

 class WithdrawalDialogDismissClickListener implements View.OnClickListener {
	final WithdrawalDialogTask task;
	final Dialog dialog;

	WithdrawalDialogDismissClickListener(WithdrawalDialogTask task, Dialog dialog) {
		this.task = task;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
