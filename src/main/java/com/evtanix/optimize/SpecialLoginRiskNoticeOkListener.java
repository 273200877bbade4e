package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

class SpecialLoginRiskNoticeOkListener implements View.OnClickListener {
	final SpecialLoginRiskNoticeDialogTask owner;
	final Dialog dialog;

	SpecialLoginRiskNoticeOkListener(SpecialLoginRiskNoticeDialogTask owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		// The 2642 request is sent even when the dialog is null.
		if (dialog != null)
			dialog.dismiss();
		RequestPacket req = new RequestPacket(0, 2642);
		req.setParam(new RuntimeParam(5, Integer.valueOf(2642)));
		RequestDispatcher.submitTask(req);
	}
}
