package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.zjGfdb;

/**
 * 打开确认对话框后确认按钮的响应器
 */
class GfdbConfirmOkListener implements View.OnClickListener {
	
	final GfdbConfirmDialogRunnable parent;
	
	final Dialog dialog;
	
	GfdbConfirmOkListener(GfdbConfirmDialogRunnable parent, Dialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}
	
	/**
	 * Posts the confirm request, read from the panel at click time, with id 20517, and then closes
	 * the dialog.
	 */
	@Override
	public void onClick(View v) {
		RequestDispatcher.sendPacketB(zjGfdb.FRAME, 20517, zjGfdb.getInstanceId(parent.panel),
				zjGfdb.getConfirmRequest(parent.panel));
		dialog.dismiss();
	}
}
