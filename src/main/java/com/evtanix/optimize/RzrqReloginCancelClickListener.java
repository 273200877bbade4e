package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

class RzrqReloginCancelClickListener implements View.OnClickListener {
	final RzrqReloginDialogTask owner;
	final Dialog dialog;

	RzrqReloginCancelClickListener(RzrqReloginDialogTask owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	/**
	 * Closes the dialog. A null dialog leaves the click with no effect.
	 */
	@Override
	public void onClick(View view) {
		if (dialog != null)
			this.dialog.dismiss();
	}
}
