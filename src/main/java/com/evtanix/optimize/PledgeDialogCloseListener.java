/*
 * Dismisses the pledge dialog on click when one was supplied. Unlike PledgeInputClickListener, it
 * does not reset the entered input first.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.microloan.MicroLoanAddPledge;

public class PledgeDialogCloseListener implements View.OnClickListener {

	final MicroLoanAddPledge pledge;
	final Dialog dialog;

	public PledgeDialogCloseListener(MicroLoanAddPledge microLoanAddPledge,
			Dialog dialog) {
		this.pledge = microLoanAddPledge;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

}
