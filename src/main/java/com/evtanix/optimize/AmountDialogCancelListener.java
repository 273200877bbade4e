/*
 * Dismisses the amount dialog when its cancel control is clicked. Loan amounts, check states and
 * the row title stay as they were.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

class AmountDialogCancelListener implements View.OnClickListener {

	final Dialog dialog;
	final EditAmountClickListener owner;

	AmountDialogCancelListener(EditAmountClickListener owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
