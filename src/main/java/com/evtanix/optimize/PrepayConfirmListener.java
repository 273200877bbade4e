/*
 * Click listener that calls RzrqPrepay.deleteChecked to remove the checked entries, then dismisses
 * the dialog if one was given.
 */
package com.evtanix.optimize;

import android.app.AlertDialog;
import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqPrepay;

public class PrepayConfirmListener implements View.OnClickListener {

	final RzrqPrepay prepay;
	final AlertDialog dialog;
	
	public PrepayConfirmListener(RzrqPrepay prepay, AlertDialog dialog) {
		super();
		this.prepay = prepay;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The deletion runs even when the dialog is null; only the dismiss step is skipped.
		RzrqPrepay.deleteChecked(this.prepay);
		if (this.dialog != null) {
			dialog.dismiss();
		}
	}
}
