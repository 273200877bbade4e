/*
 * Submit button of the dialog: it sends the typed text as control 36699 under the page's instance
 * id, then closes the dialog.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

class SubmitReloginListener implements View.OnClickListener {
    final ZsRzrqReloginDialogRunnable parent;
	final EditText input;
	final Dialog dialog;
	SubmitReloginListener(ZsRzrqReloginDialogRunnable parent, EditText input,
			Dialog dialog) {
		super();
		this.parent = parent;
		this.input = input;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View arg0) {
		// An empty input sends nothing, but the dialog is still dismissed.
		if(!"".equals(input.getText().toString())){
			String request = "reqctrl=2020\n" +
					"ctrlcount=1\n" +
					"ctrlid_0=36699\n" +
					"ctrlvalue_0="+input.getText().toString();
			RequestDispatcher.sendRequestDefault(2602,1989,parent.owner.getInstanceid(),request);
		}
		if(dialog != null){
			dialog.dismiss();
		}
	}

}
