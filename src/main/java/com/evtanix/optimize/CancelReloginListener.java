/*
 * Cancel handler for the relogin dialog from ReloginDialogTask: it only closes the dialog, sends
 * no request, and ignores a null dialog.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

class CancelReloginListener implements View.OnClickListener {

	final ReloginDialogTask reloginTask;

	final Dialog dialog;
	
	CancelReloginListener(ReloginDialogTask reloginTask, Dialog dialog) {
		super();
		this.reloginTask = reloginTask;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (null != dialog) {
			dialog.dismiss();
		}
	}

}
