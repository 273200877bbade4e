/*
 * Click handler that submits a request packet with code 2642 and no parameter through
 * RequestDispatcher, then dismisses its dialog. The leading 0 matches the other request packets
 * built in this package.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.component.xinan.YhlcRgXiNan;

/**
 * 发送请求并关闭对话框
 */
public class ConfirmDismissClickListener implements View.OnClickListener {

	final YhlcRgXiNan owner;
	final Dialog dialog;

	public ConfirmDismissClickListener(YhlcRgXiNan owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		RequestPacket requestPacket = new RequestPacket(0, 2642);
		RequestDispatcher.submitTask(requestPacket);

		dialog.dismiss();
	}

}
