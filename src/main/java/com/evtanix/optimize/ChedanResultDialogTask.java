/*
 * Runnable that shows the owner's result dialog with the url and count carried by a
 * MessageResponse, so that showing the dialog can be passed around as a task.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.microloan.MicroLoanChedan;

// 显示撤单结果对话框
public class ChedanResultDialogTask implements Runnable {
	final MicroLoanChedan chedan;
	final MessageResponse response;

	public ChedanResultDialogTask(MicroLoanChedan chedan1, MessageResponse resp) {
		chedan = chedan1;
		response = resp;
	}

	@Override
	public void run() {
		chedan.showRetMsgDialog(response.getUrl(), response.getCount());
	}
}
