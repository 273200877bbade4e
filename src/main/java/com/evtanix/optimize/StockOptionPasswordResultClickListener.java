package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.ggqq.StockOptionRevisePassword;

public class StockOptionPasswordResultClickListener implements View.OnClickListener {
	final StockOptionRevisePassword password;
	final int actionId;
	final Dialog dialog;

	public StockOptionPasswordResultClickListener(StockOptionRevisePassword password, int actionId, Dialog dialog) {
		this.password = password;
		this.actionId = actionId;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The revise finishes only for action 3121 in frame 1178. Otherwise the click just closes
		// the dialog.
		if ((this.actionId == 3121)
				&& (StockOptionRevisePassword.getFrameId(this.password) == StockOptionRevisePassword.FRAME)) {
			StockOptionRevisePassword.finishRevise(this.password);
		}
		if (this.dialog != null)
			this.dialog.dismiss();
	}
}
