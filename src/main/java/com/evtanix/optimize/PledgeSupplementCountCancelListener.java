package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.microloan.MicroLoanAddPledgeNew;

public class PledgeSupplementCountCancelListener implements View.OnClickListener {
	final MicroLoanAddPledgeNew pledge;
	final Dialog dialog;
	
	public PledgeSupplementCountCancelListener(MicroLoanAddPledgeNew pledge, Dialog dialog){
		this.pledge = pledge;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View view) {
		// Only closes the dialog; with a null dialog the click does nothing.
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
