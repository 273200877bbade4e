package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.zjZjdb;

/**
 * 打开确认对话框后确认按钮的响应器
 */
class ZjdbConfirmOkListener implements View.OnClickListener {
	
	final ZjdbConfirmDialogRunnable parent;
	
	final Dialog dialog;
	
	ZjdbConfirmOkListener(ZjdbConfirmDialogRunnable parent, Dialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}
	
	/**
	 * Posts the confirm request, read from the panel at click time, with ids 3064 and 20516, and
	 * then closes the dialog.
	 */
	@Override
	public void onClick(View v) {
		RequestDispatcher.sendPacketB(zjZjdb.FRAME, 20516, zjZjdb.getInstanceId(parent.panel),
				zjZjdb.getConfirmRequest(parent.panel));
		dialog.dismiss();
	}
}
