package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.ggqq.StockOptionYanShengToYinHangLayout;

/**
 * Dialog button that asks the owner to run its request and then closes the dialog, if one was
 * given.
 */
public class RequestDialogClickListener implements View.OnClickListener {

	final StockOptionYanShengToYinHangLayout owner;
	final int action;
	final Dialog dialog;
	
	public RequestDialogClickListener(StockOptionYanShengToYinHangLayout owner, int action, Dialog dialog) {
		this.owner = owner;
		this.action = action;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		if (this.action == 3000) {
		}
		// The request is made before the dismiss, whatever the action value is.
		this.owner.request();
		if (this.dialog != null) {
			this.dialog.dismiss();
		}
	}

}
