package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

class ConfirmOkListener5 implements View.OnClickListener {
	final Dialog dialog;
	final ConfirmDialogTask4 owner;

	ConfirmOkListener5(ConfirmDialogTask4 owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		// With a null dialog, ok neither submits nor closes anything.
		if (this.dialog != null) {
			RequestDispatcher.submitTask(new RequestPacket(0, 3008));
			this.dialog.dismiss();
		}
	}
}
