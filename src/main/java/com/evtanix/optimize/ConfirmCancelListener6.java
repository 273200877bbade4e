package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

/**
 * Cancel button: closes the dialog without sending anything.
 */
class ConfirmCancelListener6 implements View.OnClickListener {

	final Dialog dialog;

	final RepurchaseConfirmRunnable owner;
	
	ConfirmCancelListener6(RepurchaseConfirmRunnable owner, Dialog dialog){
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();			
	}
}
