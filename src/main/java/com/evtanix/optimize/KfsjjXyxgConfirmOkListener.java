package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

/**
 * OK button handler. Like cancel, it only dismisses its dialog.
 */
class KfsjjXyxgConfirmOkListener implements View.OnClickListener {
	final RepurchaseConfirmTask parent;
	final Dialog dialog;

	KfsjjXyxgConfirmOkListener(RepurchaseConfirmTask parent, Dialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
