/*
 * Dialog button that sends request 22086 with the owner's branch and sub-account ids when it was
 * built with action 3014, and then closes the dialog.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.ggqq.StockOptionYanShengToYinHangLayout;

public class ConfirmCancelClickListener implements View.OnClickListener {

	final StockOptionYanShengToYinHangLayout owner;
	final int action;
	final Dialog dialog;
	
	public ConfirmCancelClickListener(StockOptionYanShengToYinHangLayout owner, int action, Dialog dialog) {
		this.owner = owner;
		this.action = action;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		if (this.action == 3014) {
			RequestDispatcher.sendRequestDefault(StockOptionYanShengToYinHangLayout.getBranchId(this.owner), 
					22086, 
					StockOptionYanShengToYinHangLayout.getSubAccountId(this.owner), "");
		}
		// The dialog is dismissed for every action value, so any action other than 3014 only
		// closes the dialog.
		this.dialog.dismiss();
	}

}
