package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

/**
 * Cancel button: closes the dialog without sending anything.
 */
class CnjjConfirmCancelListener implements View.OnClickListener {
	
	final Dialog dialog;

	final CnjjConfirmDialogRunnable owner;
	
	CnjjConfirmCancelListener(CnjjConfirmDialogRunnable owner, Dialog dialog){
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();			
	}
}
