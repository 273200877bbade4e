package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

class SpecialLoginTwoButtonOkListener implements View.OnClickListener {
	final Dialog dialog;
	final SpecialLoginTwoButtonDialogTask owner;

	SpecialLoginTwoButtonOkListener(SpecialLoginTwoButtonDialogTask owner, Dialog dialog) {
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
