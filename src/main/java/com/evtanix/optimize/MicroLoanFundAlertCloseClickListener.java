package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.microloan.MicroLoanFund;

/**
 * Closes the dialog. A null dialog is ignored.
 */
public class MicroLoanFundAlertCloseClickListener implements View.OnClickListener{

	final MicroLoanFund fund;
	final Dialog dialog;
	
	public MicroLoanFundAlertCloseClickListener(MicroLoanFund fund,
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
