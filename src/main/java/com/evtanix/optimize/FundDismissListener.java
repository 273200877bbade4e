package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.cnjj.CNJJfhfs;
import com.evtanix.android.weituo.component.microloan.MicroLoanFund;

/**
 * Button listener that only closes the dialog. The page field is not used.
 * Built for a MicroLoanFund it is a dismiss listener instead, which dispatches UiEvent(1) on every
 * dismissal, however the dialog was closed.
 */
public class FundDismissListener implements DialogInterface.OnClickListener, DialogInterface.OnDismissListener {

	final CNJJfhfs page;
	final MicroLoanFund fund;
	
	public FundDismissListener(CNJJfhfs page) {
		this.page = page;
		this.fund = null;
	}

	public FundDismissListener(MicroLoanFund fund){
		this.page = null;
		this.fund = fund;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();	
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		RequestDispatcher.submitTask(new UiEvent(1));
	}

}
