/*
 * Tap handler that dismisses the dialog it was built with. Passing a null dialog throws
 * NullPointerException on tap.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.ggqq.StockOptionYanShengToYinHangLayout;

public class YanShengDismissDialogClickListener implements View.OnClickListener {

	final StockOptionYanShengToYinHangLayout owner;
	final Dialog dialog;
	
	public YanShengDismissDialogClickListener(StockOptionYanShengToYinHangLayout owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
	}

}
