/*
 * Click handler that dismisses the given dialog when one was supplied; a null dialog makes the
 * click do nothing, and no request is sent.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

class DismissCancelListener implements View.OnClickListener {
	
	final HuaJinConfirmDialogRunnable owner;
	final Dialog dialog;
	
	DismissCancelListener(final HuaJinConfirmDialogRunnable owner, final Dialog dialog) {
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
