/*
 * Confirm button that sends request 22082 with the owner's branch id, the sub-account id and an
 * empty parameter string, and then closes the dialog.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.ggqq.StockOptionYinHangToYanShengLayout;

public class YinHangConfirmClickListener implements View.OnClickListener {

	final StockOptionYinHangToYanShengLayout owner;
	final Dialog dialog;
	
	public YinHangConfirmClickListener(StockOptionYinHangToYanShengLayout owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		RequestDispatcher.sendRequestDefault(StockOptionYinHangToYanShengLayout.getBranchId(this.owner), 
				22082, 
				StockOptionYinHangToYanShengLayout.getSubAccountId(this.owner), "");
		// Closes after sending, whatever the outcome of the request.
		this.dialog.dismiss();
	}

}
