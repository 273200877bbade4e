/*
 * Retry-button handler for the what 4 result dialog: it jumps to a configured page, moves on, or
 * restarts the test.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.microloan.MicroLoanVerification;

public class VerificationRetryListener implements DialogInterface.OnClickListener {

	final MicroLoanVerification verification;

	VerificationRetryListener(MicroLoanVerification loanVerification) {
		verification = loanVerification;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (dialog != null) {
			if (MicroLoanVerification.isJumpEnabled(verification) && !MicroLoanVerification.isJumpCancelled(verification)
				&& MicroLoanVerification.getJumpPageId(verification) != 0) {
				RequestDispatcher.submitTask(new RequestPacket(1, 3423, MicroLoanVerification.getJumpPageId(verification)));
			} else if (MicroLoanVerification.getScore(verification) >= 60) {
				MicroLoanVerification.gotoNextStep(verification);
			} else {
				MicroLoanVerification.restartTest(verification);
			}
		}
	}

}
