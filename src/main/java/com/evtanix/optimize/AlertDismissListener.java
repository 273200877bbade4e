/*
 * Click listener that closes the dialog it was built with when its view is tapped.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

class AlertDismissListener implements View.OnClickListener{
    final WeituoZsAlertRunnable parent;
	final Dialog dialog;
	AlertDismissListener(WeituoZsAlertRunnable parent,
			Dialog dialog) {
		super();
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// A null dialog makes the click do nothing.
		if(dialog != null){
			dialog.dismiss();
		}
	}
}
