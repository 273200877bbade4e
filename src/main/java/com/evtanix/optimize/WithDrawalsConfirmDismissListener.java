/*
 * Runs when the withdrawal confirm dialog is dismissed, whichever button closed it, and sends
 * request 2683 with the withdrawals component's instance id through RequestDispatcher.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.component.WithDrawalsCommon;

class WithDrawalsConfirmDismissListener implements DialogInterface.OnDismissListener {
	final WithDrawalsConfirmTask task;

	WithDrawalsConfirmDismissListener(WithDrawalsConfirmTask task) {
		this.task = task;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		RequestDispatcher.requestDataB(
				2683, WithDrawalsCommon.getInstanceId(task.common));
	}
}
