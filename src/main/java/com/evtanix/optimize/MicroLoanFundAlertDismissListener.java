package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.microloan.MicroLoanFund;
import com.evtanix.android.weituo.component.microloan.MicroLoanPage;

/**
 * Dispatches UiEvent(1) on dismissal only when the notice count is 3008.
 */
public class MicroLoanFundAlertDismissListener implements DialogInterface.OnDismissListener{
	
	final MicroLoanFund fund;
	final MessageResponse notice;

	public MicroLoanFundAlertDismissListener(MicroLoanFund fund,
			MessageResponse notice){
		this.fund = fund;
		this.notice = notice;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		if(notice.getCount() == MicroLoanPage.RESULT_OK){
			RequestDispatcher.submitTask(new UiEvent(1));
		}
	}
}
