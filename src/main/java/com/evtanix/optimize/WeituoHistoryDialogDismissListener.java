/*
 * When the history error dialog is dismissed, issues a data request for 2611 with the page id of
 * the owning history component. That component is reached through the runnable's owner.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.component.WeituoHistoryWeituoQueryCommon;

/**
 * 警告对话框被销毁后的监听事件。
 * 
 */
class WeituoHistoryDialogDismissListener implements
		android.content.DialogInterface.OnDismissListener {
	final WeituoHistoryErrorDialogRunnable owner;

	WeituoHistoryDialogDismissListener(WeituoHistoryErrorDialogRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		RequestDispatcher.requestDataB(
				2611,
				WeituoHistoryWeituoQueryCommon.getPageId(this.owner.owner));
	}
}
