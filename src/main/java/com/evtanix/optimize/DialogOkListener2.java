package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

class DialogOkListener2 implements View.OnClickListener {
	
	final Dialog dialog;
	final ShowMessageDialogRunnable2 parent;
	
	DialogOkListener2(ShowMessageDialogRunnable2 parent, Dialog dialog){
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
