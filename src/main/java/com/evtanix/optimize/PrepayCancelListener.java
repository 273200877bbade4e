/*
 * Click listener for an AlertDialog shown by RzrqPrepay. A click only dismisses the dialog, and it
 * does nothing when the dialog is null.
 */
package com.evtanix.optimize;

import android.app.AlertDialog;
import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqPrepay;

public class PrepayCancelListener implements View.OnClickListener {

	final RzrqPrepay prepay;
	final AlertDialog dialog;

	public PrepayCancelListener(RzrqPrepay prepay, AlertDialog dialog) {
		super();
		this.prepay = prepay;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
