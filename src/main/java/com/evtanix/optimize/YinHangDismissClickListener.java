/*
 * Closes the dialog given at construction when tapped, for any action value.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.ggqq.StockOptionYinHangToYanShengLayout;

public class YinHangDismissClickListener implements View.OnClickListener {

	final StockOptionYinHangToYanShengLayout owner;
	final int action;
	final Dialog dialog;
	
	public YinHangDismissClickListener(StockOptionYinHangToYanShengLayout owner, int action, Dialog dialog) {
		this.owner = owner;
		this.action = action;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		if (this.action == 3000) {
		}
		// dialog must be non-null, because dismiss is called without a check.
		this.dialog.dismiss();
	}

}
