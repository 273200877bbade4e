package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.ggqq.StockOptionRevisePassword;

public class StockOptionPasswordCheckDismissClickListener implements View.OnClickListener {
	final StockOptionRevisePassword password;
	final Dialog dialog;

	public StockOptionPasswordCheckDismissClickListener(StockOptionRevisePassword password, Dialog dialog) {
		this.password = password;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// A null dialog makes the click do nothing. Nothing else on the password screen is
		// touched.
		if (this.dialog != null)
			this.dialog.dismiss();
	}
}
