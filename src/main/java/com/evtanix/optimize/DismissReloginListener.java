/*
 * Click handler for the relogin dialog built by ReloginDialogRunnable; it dismisses that dialog,
 * or does nothing if it is null.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

class DismissReloginListener implements View.OnClickListener {
	
	final ReloginDialogRunnable owner;
	final Dialog dialog;
	
	DismissReloginListener(final ReloginDialogRunnable owner, final Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		if (dialog != null) {
			dialog.dismiss();
		}
	}
	
}
