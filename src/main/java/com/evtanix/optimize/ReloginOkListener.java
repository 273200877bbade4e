/*
 * OK-button handler for the relogin dialog. It sends the typed value as a single-control request
 * under the owner page's instance id, then dismisses the dialog.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

class ReloginOkListener implements View.OnClickListener {
	
	final ReloginDialogRunnable owner;
	final EditText inputEdit;
	final Dialog dialog;
	
	ReloginOkListener(final ReloginDialogRunnable owner, final EditText inputEdit, final Dialog dialog) {
		this.owner = owner;
		this.inputEdit = inputEdit;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		// An empty field sends nothing but still closes the dialog, whereas the login dialog stays
		// open on empty input.
		if (!"".equals(inputEdit.getText().toString())) {
			String reqString = "reqctrl=2020\n" + 
					"ctrlcount=1\n" + 
					"ctrlid_0=36699\n" + 
					"ctrlvalue_0=" + inputEdit.getText().toString();
			RequestDispatcher.sendRequestDefault(2602, 1989, owner.page.getInstanceid(), reqString);
		}
		if (dialog != null) {
			dialog.dismiss();
		}
	}
	
}
