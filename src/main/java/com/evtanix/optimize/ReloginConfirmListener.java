/*
 * OK-button handler of the relogin dialog. It sends the typed text as a control request and then
 * closes the dialog.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

class ReloginConfirmListener implements View.OnClickListener {
	final RzrqReloginDialogTask owner;
	final EditText input;
	final Dialog dialog;

	ReloginConfirmListener(RzrqReloginDialogTask owner, EditText input, Dialog dialog) {
		this.owner = owner;
		this.input = input;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		String content = this.input.getText().toString();
		// An empty field sends nothing but still closes the dialog. For "123" the body is
		// reqctrl=2020, ctrlcount=1, ctrlid_0=36699, ctrlvalue_0=123, joined by newlines.
		if (!"".equals(content)) {
			StringBuffer buf = new StringBuffer();
			buf.append("reqctrl=2020");
			buf.append("\n");
			buf.append("ctrlcount=1");
			buf.append("\n");
			buf.append("ctrlid_0=36699");
			buf.append("\n");
			buf.append("ctrlvalue_0=").append(input.getText().toString());
			RequestDispatcher.sendRequestDefault(2602, 1989, owner.activity.getInstanceid(), buf.toString());
		}
		if (dialog != null)
			dialog.dismiss();
	}
}
