/*
 * When the dialog is dismissed, calls requestDataB with id 2236 and the argument
 * HangQingJieDuanTJTable derives from the holder's table.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.component.hangqing.HangQingJieDuanTJTable;

// Request 2236 on dialog dismiss
class StageTjDismissListener implements DialogInterface.OnDismissListener {
	final StageTjHolder holder;
	
	StageTjDismissListener(StageTjHolder stageTjHolder) {
		this.holder = stageTjHolder;
	}
	
	@Override
	public void onDismiss(DialogInterface dialogInterface) {
		RequestDispatcher.requestDataB(
			2236, HangQingJieDuanTJTable.getRequestArgument(holder.table));
	}
}
