package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

/**
 * Cancel handler for the dialog built by HbPromptDialogTask; it only dismisses the dialog and
 * skips a null dialog.
 */
class HbPromptCancelListener
implements android.view.View.OnClickListener {
	final HbPromptDialogTask parent;
	final Dialog dialog;

	HbPromptCancelListener(HbPromptDialogTask parent, Dialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		if (dialog != null)
			dialog.dismiss();
	}
}
