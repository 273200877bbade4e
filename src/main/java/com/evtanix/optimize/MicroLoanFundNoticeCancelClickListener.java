package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.microloan.MicroLoanFund;

/**
 * Closes the dialog without recording confirmation. A null dialog is ignored.
 */
public class MicroLoanFundNoticeCancelClickListener implements View.OnClickListener{

	final MicroLoanFund fund;
	final Dialog dialog;
	
	public MicroLoanFundNoticeCancelClickListener(MicroLoanFund fund,
			Dialog dialog){
		this.fund = fund;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if(dialog != null){
			dialog.dismiss();
		}
	}
}
