/*
 * Sends one 2601/21524 request under a fresh id from the VerificationPoller, with control 32656
 * carrying the user's parameter, or an empty string when there is no user info; these are the same
 * parameters that VerificationRequest.initView sets.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.microloan.MicroLoanVerification;

class VerificationPollTask implements Runnable {

	final VerificationPoller poller;

	VerificationPollTask(VerificationPoller verificationPoller) {
		poller = verificationPoller;
	}

	@Override
	public void run() {
		RequestDispatcher.sendRequestDefault(2601, 21524, poller.allocateRequestId(),
			String.format("ctrlcount=1\r\nctrlid_0=32656\r\nctrlvalue_0=%s",
				(MicroLoanVerification.getUserInfo(poller.verification) == null ? "" : MicroLoanVerification.getUserInfo(poller.verification).getUserParam())));
	}

}
