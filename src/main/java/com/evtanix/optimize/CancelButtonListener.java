/*
 * Click handler for the cancel button of the risk dialog built by YhlcRgXiNanHandler; clicking
 * only dismisses that dialog.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

/**
 * 关闭对话框
 */
class CancelButtonListener implements View.OnClickListener {

	final YhlcRgXiNanHandler owner;
	final Dialog dialog;

	CancelButtonListener(YhlcRgXiNanHandler handler, Dialog dialog) {
		owner = handler;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}

}
