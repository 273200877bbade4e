/*
 * Handles the OK button of the cancel-order confirmation dialog built by CancelOrderDialogTask. A
 * click asks BlockTradingWithDrawals for the withdrawal detail of the task's page and then closes
 * the dialog.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.dzjy.BlockTradingWithDrawals;

 class CancelConfirmClickListener implements View.OnClickListener {
	final CancelOrderDialogTask task;
	final Dialog dialog;

	CancelConfirmClickListener(CancelOrderDialogTask task, Dialog dialog) {
		this.task = task;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		// A null dialog means the click sends no request.
		if (dialog != null) {
			BlockTradingWithDrawals.callRequestWithdrawalDetail(task.drawals);
			dialog.dismiss();
		}
	}
}
