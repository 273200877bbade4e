/*
 * Confirm button of the permission dialog. It marks the permission confirmed and reads
 * microloan_permission_open_need_check (default 0). When that setting equals 10000 it sends a
 * request for the fund's instance; otherwise it asks the fund to open the permission directly. It
 * then dismisses the dialog.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.microloan.MicroLoanFund;

public class PermissionConfirmClickListener implements View.OnClickListener{
	
	final MicroLoanFund fund;
	final Dialog dialog;
	
	public PermissionConfirmClickListener(MicroLoanFund fund,
			Dialog dialog){
		this.fund = fund;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Set before dismiss() so that a dismiss listener checking isPermissionConfirmed sees
		// true.
		MicroLoanFund.setPermissionConfirmed(fund,true);
		int checkId = RequestDispatcher.getSettings().getInt("microloan_permission_open_need_check", 0);
		if(checkId == 10000){
			RequestDispatcher.sendRequestDefault(3105, 21538, MicroLoanFund.getFundInstanceId(fund), "");
		}else{
			MicroLoanFund.requestPermissionOpen(fund);
		}
		if(dialog != null){
			dialog.dismiss();
		}
		
	}
}
