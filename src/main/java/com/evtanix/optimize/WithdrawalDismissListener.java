/*
 * After the withdrawal message dialog closes, this refreshes the withdrawals page for codes 3008
 * and 3009 when its list adapter exists; other codes do nothing.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.dzjy.BlockTradingWithDrawals;

 class WithdrawalDismissListener implements DialogInterface.OnDismissListener {
	final WithdrawalDialogTask task;

	WithdrawalDismissListener(WithdrawalDialogTask task) {
		this.task = task;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		if ((3008 == task.code || 3009 == task.code) && task.drawals.simpleListAdapter != null) {
			// With more than one row, only refresh-and-request runs; with one row or none,
			// refreshList also runs.
			if (task.drawals.simpleListAdapter.getCount() > 1) {
				BlockTradingWithDrawals.callRefreshAndRequest(task.drawals);
			} else {
				BlockTradingWithDrawals.callRefreshAndRequest(task.drawals);
				BlockTradingWithDrawals.callRefreshList(task.drawals);
			}
		}
	}
}
