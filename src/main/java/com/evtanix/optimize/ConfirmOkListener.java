package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

class ConfirmOkListener implements View.OnClickListener {
	
	final ShowConfirmDialogRunnable2 owner;
	final Dialog dialog;
	
	ConfirmOkListener(final ShowConfirmDialogRunnable2 owner, final Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		// The action is posted only when the dialog reference is non-null.
		if (dialog != null) {
			RequestDispatcher.postAction(new RequestPacket(0, 3008));
			dialog.dismiss();
		}
	}
	
}
