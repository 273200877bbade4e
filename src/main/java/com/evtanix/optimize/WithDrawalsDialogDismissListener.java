/*
 * When a withdrawals message dialog is dismissed, and only if its code is 3008, refreshes or
 * resets the component's list depending on how many rows the adapter holds.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.component.WithDrawalsCommon;

class WithDrawalsDialogDismissListener implements DialogInterface.OnDismissListener {
	final WithDrawalsDialogTask task;

	WithDrawalsDialogDismissListener(WithDrawalsDialogTask task) {
		this.task = task;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		if (3008 == task.code) {
			if ((WithDrawalsCommon.getAdapter(task.common) != null)) {
				// More than one row leads to a refresh, and one or zero rows to a reset; for
				// example, a count of 1 resets the list.
				if (WithDrawalsCommon.getAdapter(task.common).getCount() > 1) {
					WithDrawalsCommon.refreshList(task.common);
				} else {
					WithDrawalsCommon.resetList(task.common);
				}
			}
		}
	}
}
