/*
 * Runnable that shows the BiaoDi page's current toast message, reading it when the runnable runs
 * rather than when it is created.
 */
package com.evtanix.optimize;

import android.widget.Toast;

import com.evtanix.android.weituo.component.microloan.MicroLoanBiaoDi;

public class ShowToastRunnable implements Runnable {
	final MicroLoanBiaoDi owner;

	public ShowToastRunnable(MicroLoanBiaoDi owner) {
		this.owner = owner;
	}

	public void run() {
		Toast.makeText(owner.getContext(),
				MicroLoanBiaoDi.getToastMessage(owner), 2000)
				.show();
	}
}
