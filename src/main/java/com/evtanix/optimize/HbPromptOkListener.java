package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.jjphyw.JjphywJJHB;

/**
 * OK handler for the Hb prompt dialog. Unlike the confirmation dialog's OK, it sends a one-control
 * body that sets control 35585 to 1. It then dismisses a non-null dialog.
 */
class HbPromptOkListener
implements android.view.View.OnClickListener {
	final HbPromptDialogTask parent;
	final Dialog dialog;

	HbPromptOkListener(HbPromptDialogTask parent, Dialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		RequestDispatcher.sendRequestDefault(3126,
				21794, JjphywJJHB.getInstanceId(parent.owner),
				"ctrlcount=1\nctrlid_0=35585\nctrlvalue_0=1");
		if (dialog != null)
			dialog.dismiss();
	}
}
