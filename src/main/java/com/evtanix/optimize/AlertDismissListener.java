package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

class AlertDismissListener implements View.OnClickListener{
    final ShowAlertRunnable3 parent;
	final Dialog dialog;
	AlertDismissListener(ShowAlertRunnable3 parent,
			Dialog dialog) {
		super();
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if(dialog != null){
			dialog.dismiss();
		}
	}
}
