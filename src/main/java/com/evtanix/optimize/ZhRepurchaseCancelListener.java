package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

/**
 * Cancel handler for the repurchase dialog built by ZhRepurchaseDialogTask; it only dismisses the
 * dialog and sends nothing.
 */
class ZhRepurchaseCancelListener
implements android.view.View.OnClickListener {
	final ZhRepurchaseDialogTask parent;
	final Dialog dialog;

	ZhRepurchaseCancelListener(ZhRepurchaseDialogTask parent, Dialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		dialog.dismiss();
	}
}
