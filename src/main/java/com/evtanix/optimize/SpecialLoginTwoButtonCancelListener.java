package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

class SpecialLoginTwoButtonCancelListener implements View.OnClickListener {
	final Dialog dialog;
	final SpecialLoginTwoButtonDialogTask owner;

	SpecialLoginTwoButtonCancelListener(SpecialLoginTwoButtonDialogTask owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	/**
	 * Closes the dialog without sending anything. Null is tolerated.
	 */
	@Override
	public void onClick(View view) {
		if (dialog != null)
			dialog.dismiss();
	}
}
