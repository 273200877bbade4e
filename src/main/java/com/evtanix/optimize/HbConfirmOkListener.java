package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.jjphyw.JjphywJJHB;

/**
 * OK handler for the Hb confirmation dialog. It reaches the owner through the parent task, sends a
 * default request with no body under that owner's instance id, then dismisses a non-null dialog.
 */
class HbConfirmOkListener
implements android.view.View.OnClickListener {
	final HbConfirmDialogTask parent;
	final Dialog dialog;

	HbConfirmOkListener(HbConfirmDialogTask parent, Dialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		RequestDispatcher.sendRequestDefault(3126,
				21794, JjphywJJHB.getInstanceId(parent.owner),
				null);
		if (dialog != null)
			dialog.dismiss();
	}
}
