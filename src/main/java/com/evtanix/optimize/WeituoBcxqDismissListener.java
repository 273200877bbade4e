/*
 * View click listener that closes the dialog it was built with; a null dialog makes the click do
 * nothing.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.microloan.WeituoMicroloanBcxq;

public class WeituoBcxqDismissListener implements View.OnClickListener {

	final WeituoMicroloanBcxq bcxq;

	final Dialog dialog;

	public WeituoBcxqDismissListener(WeituoMicroloanBcxq microloanBcxq, Dialog alertDialog) {
		bcxq = microloanBcxq;
		dialog = alertDialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

}
