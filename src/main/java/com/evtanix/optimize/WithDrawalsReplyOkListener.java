package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

class WithDrawalsReplyOkListener implements View.OnClickListener {
	
	final Dialog dialog;
	final WithDrawalsReplyDialogRunnable parent;
	
	WithDrawalsReplyOkListener(WithDrawalsReplyDialogRunnable parent, Dialog dialog){
		this.parent = parent;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		// Dismissing fires RefreshOnDismissListener, which does any follow-up.
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
