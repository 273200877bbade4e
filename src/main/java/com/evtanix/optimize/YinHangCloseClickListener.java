/*
 * Tap handler that closes the dialog given at construction. That dialog must not be null, because
 * dismiss is called without a check.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.ggqq.StockOptionYinHangToYanShengLayout;

public class YinHangCloseClickListener implements View.OnClickListener {

	final StockOptionYinHangToYanShengLayout owner;
	final Dialog dialog;
	
	public YinHangCloseClickListener(StockOptionYinHangToYanShengLayout owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
	}

}
