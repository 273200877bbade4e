package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.microloan.MicroLoanBiaoDi;

/**
 * Closes the dialog and does nothing else.
 */
public class BiaoDiDismissClickListener implements DialogInterface.OnClickListener {
	public BiaoDiDismissClickListener(MicroLoanBiaoDi owner) {
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

	final MicroLoanBiaoDi owner;
}
