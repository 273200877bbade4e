package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

/**
 * Cancel button: closes the dialog without sending anything.
 */
class DialogCancelListener2 implements View.OnClickListener {
	
	final Dialog dialog;

	final ConfirmDialogRunnable3 owner;
	
	DialogCancelListener2(ConfirmDialogRunnable3 owner, Dialog dialog){
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();			
	}
}
