/*
 * A dialog button handler that starts a pledge request through the screen's request scheduler. The
 * which argument is ignored, so any button triggers it.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.microloan.MicroLoanAddPledge;

public class PledgeRequestDialogListener implements
		DialogInterface.OnClickListener {

	final MicroLoanAddPledge pledge;

	public PledgeRequestDialogListener(MicroLoanAddPledge microLoanAddPledge) {
		this.pledge = microLoanAddPledge;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		MicroLoanAddPledge.getRequestScheduler(pledge).request();
	}

}
