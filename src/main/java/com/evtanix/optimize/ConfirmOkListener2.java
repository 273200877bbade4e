package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

class ConfirmOkListener2 implements View.OnClickListener {
    final ConfirmDialogRunnable2 parent;
	final Dialog dialog;
	ConfirmOkListener2(ConfirmDialogRunnable2 parent,Dialog dialog) {
		super();
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog != null) {
			RequestDispatcher.submitTask(new RequestPacket(0, 3008));
			dialog.dismiss();
		}
	}
}
