package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

class FcTradePanelDismissListener implements View.OnClickListener {
	final FcTradePanel outer;
	final Dialog dialog;

	FcTradePanelDismissListener(FcTradePanel panel, Dialog dialog) {
		this.outer = panel;
		this.dialog = dialog;
	}

	/**
	 * Closes the given dialog on any click; a null dialog makes the click do nothing.
	 */
	public void onClick(View view) {
		if (dialog != null)
			dialog.dismiss();
	}
}
