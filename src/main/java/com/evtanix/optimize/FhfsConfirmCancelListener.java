package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

/**
 * Cancel button: closes the dialog without sending anything.
 */
class FhfsConfirmCancelListener implements View.OnClickListener {

	final Dialog dialog;

	final RepurchaseConfirmRunnable owner;
	
	FhfsConfirmCancelListener(RepurchaseConfirmRunnable owner, Dialog dialog){
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();			
	}
}
