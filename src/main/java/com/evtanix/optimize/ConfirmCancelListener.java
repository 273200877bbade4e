package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

class ConfirmCancelListener implements View.OnClickListener {
    final ConfirmDialogRunnable2 parent;
	final Dialog dialog;
	ConfirmCancelListener(ConfirmDialogRunnable2 parent,
			Dialog dialog) {
		super();
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

}
