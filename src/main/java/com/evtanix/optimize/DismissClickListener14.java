package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.microloan.MicroLoanBiaoDi;

/**
 * Closes the dialog and does nothing else.
 */
public class DismissClickListener14 implements DialogInterface.OnClickListener {
	public DismissClickListener14(MicroLoanBiaoDi owner) {
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

	final MicroLoanBiaoDi owner;
}
