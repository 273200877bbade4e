package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

class WeituoFirstPageForZsConfirmOkListener implements View.OnClickListener {
    final WeituoFirstPageForZsConfirmDialogRunnable parent;
	final Dialog dialog;
	WeituoFirstPageForZsConfirmOkListener(WeituoFirstPageForZsConfirmDialogRunnable parent,Dialog dialog) {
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
