package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

/**
 * OK-button listener whose only action is closing the result dialog.
 */
class OptionResultOkClickListener implements View.OnClickListener {
	final OptionPageDataReceiver owner;
	final Dialog dialog;

	OptionResultOkClickListener(OptionPageDataReceiver owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
