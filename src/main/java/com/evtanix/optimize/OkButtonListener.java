/*
 * Click handler for the risk dialog's confirm button: it calls confirmRisk on the screen behind
 * the handler, then dismisses the dialog.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.component.xinan.YhlcRgXiNan;

/**
 * 确认后关闭对话框
 */
class OkButtonListener implements View.OnClickListener {

	final YhlcRgXiNanHandler owner;
	final Dialog dialog;

	OkButtonListener(YhlcRgXiNanHandler handler, Dialog dialog) {
		owner = handler;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		// owner.owner is the screen held by the YhlcRgXiNanHandler.
		YhlcRgXiNan.confirmRisk(owner.owner);
		dialog.dismiss();
	}

}
