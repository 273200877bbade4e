/*
 * Dialog button listener that asks the screen's request scheduler to send its request on any
 * press; which button was pressed is not checked.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.microloan.MicroLoanAddPledgeNew;

public class RequestOnConfirmListener implements DialogInterface.OnClickListener {
	final MicroLoanAddPledgeNew pledge;
	
	public RequestOnConfirmListener(MicroLoanAddPledgeNew pledge){
		this.pledge = pledge;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		MicroLoanAddPledgeNew.getRequestScheduler(pledge).request();
	}
}
