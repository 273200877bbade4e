/*
 * Confirms a pledge by passing the pledge screen and its dialog to submitPledge. The listener
 * never dismisses the dialog itself, so closing it is left to that call.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.microloan.MicroLoanAddPledge;

public class PledgeOkClickListener implements View.OnClickListener {

	final MicroLoanAddPledge pledge;
	final Dialog dialog;

	public PledgeOkClickListener(MicroLoanAddPledge microLoanAddPledge,
			Dialog dialog) {
		this.pledge = microLoanAddPledge;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		MicroLoanAddPledge.submitPledge(pledge, dialog);
	}

}
