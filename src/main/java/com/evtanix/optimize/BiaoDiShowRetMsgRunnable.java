package com.evtanix.optimize;

import com.evtanix.android.weituo.component.microloan.MicroLoanBiaoDi;

/**
 * Shows the result dialog with the response's two values.
 */
public class BiaoDiShowRetMsgRunnable implements Runnable {
	final MicroLoanBiaoDi owner;
	final MessageResponse result;

	public BiaoDiShowRetMsgRunnable(MicroLoanBiaoDi owner,
			MessageResponse result) {
		this.owner = owner;
		this.result = result;
	}

	/**
	 * The result is read when this runs, not when it is built.
	 */
	public void run() {
		owner.showRetMsgDialog(result.getUrl(),
				result.getCount());
	}
}
