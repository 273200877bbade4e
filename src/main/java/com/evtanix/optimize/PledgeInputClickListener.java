/*
 * On click, resets the pledge input through MicroLoanAddPledge.resetInput, using the stored input
 * view and edit field, and then dismisses the dialog.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.evtanix.android.weituo.component.microloan.MicroLoanAddPledge;

public class PledgeInputClickListener implements View.OnClickListener {

	final EditText amountEdit;
	final MicroLoanAddPledge pledge;
	final View inputView;
	final Dialog dialog;

	public PledgeInputClickListener(MicroLoanAddPledge microLoanAddPledge,
			View inputView, EditText amountEdit, Dialog dialog) {
		this.pledge = microLoanAddPledge;
		this.inputView = inputView;
		this.amountEdit = amountEdit;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The reset comes first and does not depend on the dialog, so it still runs when no dialog
		// was supplied.
		MicroLoanAddPledge.resetInput(pledge, inputView, amountEdit);
		if (dialog != null) {
			dialog.dismiss();
		}
	}

}
