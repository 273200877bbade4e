/*
 * Click listener for a dialog's confirm button: it hands the anchor view and input field to the
 * pledge screen's static applyInput, then closes the dialog.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.evtanix.android.weituo.component.microloan.MicroLoanAddPledgeNew;

public class PledgeConfirmClickListener implements View.OnClickListener {
	final MicroLoanAddPledgeNew pledge;
	final View anchorView;
	final EditText inputField;
	final Dialog dialog;
	
	public PledgeConfirmClickListener(MicroLoanAddPledgeNew pledge, View anchorView, EditText inputField, Dialog dialog) {
		this.pledge = pledge;
		this.anchorView = anchorView;
		this.inputField = inputField;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		// Input is applied before dismissal, so applyInput sees the field while the dialog is
		// still showing; a null dialog skips only the dismiss step.
		MicroLoanAddPledgeNew.applyInput(pledge, anchorView, inputField);
		if(dialog != null){
			dialog.dismiss();
		}
	}
}
