package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.jjphyw.JjphywJJZH;

/**
 * OK handler for the repurchase dialog. It sends a default request with no body under the parent
 * task owner's instance id, then dismisses the dialog.
 */
class ZhRepurchaseOkListener
implements android.view.View.OnClickListener {
	final ZhRepurchaseDialogTask parent;
	final Dialog dialog;

	ZhRepurchaseOkListener(ZhRepurchaseDialogTask parent, Dialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		RequestDispatcher.sendRequestDefault(3126,
				21798, JjphywJJZH.getInstanceId(parent.owner),
				null);
		dialog.dismiss();
	}
}
