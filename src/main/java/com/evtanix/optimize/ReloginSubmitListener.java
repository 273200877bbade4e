/*
 * Confirm handler for the relogin dialog: a non-empty entry is sent as a control request for the
 * first page's instance, and the dialog closes either way.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

class ReloginSubmitListener implements View.OnClickListener {

	final ReloginDialogTask reloginTask;

	final EditText inputText;

	final Dialog dialog;

	ReloginSubmitListener(ReloginDialogTask reloginTask, EditText inputText,
			Dialog dialog) {
		super();
		this.reloginTask = reloginTask;
		this.inputText = inputText;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (!"".equals(inputText.getText().toString())) {
			// One key=value per line: a single control, id 36699, set to the typed text.
			String ctrl = "reqctrl=2020\nctrlcount=1\nctrlid_0=36699\nctrlvalue_0="
					+ inputText.getText().toString();
			RequestDispatcher.sendRequestDefault(2602, 1989,
					reloginTask.firstPage.getInstanceid(),
					ctrl);
		}
		if (null != dialog) {
			dialog.dismiss();
		}
	}

}
