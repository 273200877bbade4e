/*
 * OK button handler of the withdrawal confirm dialog.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.component.WithDrawalsCommon;

class WithDrawalsConfirmOkListener implements View.OnClickListener {
	final WithDrawalsConfirmTask task;
	final Dialog dialog;

	WithDrawalsConfirmOkListener(WithDrawalsConfirmTask task, Dialog dialog) {
		this.task = task;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Confirms the withdrawal before dismissing, so the confirm call comes before the dismiss
		// listener sends its request; with no dialog, nothing is confirmed.
		if (dialog != null) {
			WithDrawalsCommon.confirmWithdrawal(task.common);
			dialog.dismiss();
		}
	}
}
