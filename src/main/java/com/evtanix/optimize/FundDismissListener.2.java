package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.microloan.MicroLoanFund;

/**
 * Dispatches UiEvent(1) on every dismissal, however the dialog was closed.
 */
public class FundDismissListener implements DialogInterface.OnDismissListener{
	
	final MicroLoanFund fund;

	public FundDismissListener(MicroLoanFund fund){
		this.fund = fund;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		RequestDispatcher.dispatchEvent(new UiEvent(1));
	}
}
