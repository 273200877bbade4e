package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.microloan.MicroLoanAddPledgeNew;

public class PledgeSupplementConfirmListener implements View.OnClickListener {
	final MicroLoanAddPledgeNew pledge;
	final Dialog dialog;
	
	public PledgeSupplementConfirmListener(MicroLoanAddPledgeNew pledge, Dialog dialog){
		this.pledge = pledge;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		// Hands the dialog to onDialogConfirm; this listener itself never dismisses it.
		MicroLoanAddPledgeNew.onDialogConfirm(pledge, dialog);
	}
}
