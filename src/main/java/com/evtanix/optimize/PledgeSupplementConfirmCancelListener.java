package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.microloan.MicroLoanAddPledgeNew;

public class PledgeSupplementConfirmCancelListener implements View.OnClickListener {
	final MicroLoanAddPledgeNew pledge;
	final Dialog dialog;
	
	public PledgeSupplementConfirmCancelListener(MicroLoanAddPledgeNew pledge, Dialog dialog){
		this.pledge = pledge;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		// Only closes the dialog; with a null dialog the click does nothing.
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
