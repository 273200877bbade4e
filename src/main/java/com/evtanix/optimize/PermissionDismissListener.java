/*
 * When a dialog closes without the permission having been confirmed, submits a UiEvent with code 1
 * through RequestDispatcher; a close after confirmation does nothing.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.microloan.MicroLoanFund;

public class PermissionDismissListener implements DialogInterface.OnDismissListener{
	
	final MicroLoanFund fund;

	public PermissionDismissListener(MicroLoanFund fund){
		this.fund = fund;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		if(!MicroLoanFund.isPermissionConfirmed(fund)){
			RequestDispatcher.submitTask(new UiEvent(1));
		}
		
	}
}
