package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

/**
 * Cancel handler for the dialog built by HbConfirmDialogTask; it only dismisses the dialog, sends
 * nothing, and skips a null dialog.
 */
class HbConfirmCancelListener
implements android.view.View.OnClickListener {
	final HbConfirmDialogTask parent;
	final Dialog dialog;

	HbConfirmCancelListener(HbConfirmDialogTask parent, Dialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		if (dialog != null)
			dialog.dismiss();
	}
}
