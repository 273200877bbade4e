package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

/**
 * Cancel button handler. It only dismisses the dialog it was built with.
 */
class KfsjjXyxgConfirmCancelListener implements View.OnClickListener {
	final RepurchaseConfirmTask parent;
	final Dialog dialog;

	KfsjjXyxgConfirmCancelListener(RepurchaseConfirmTask parent, Dialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
