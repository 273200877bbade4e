/*
 * Confirm-button handler for the result dialog that VerificationHandler shows on what 2: it goes
 * to protocol signing or reloads the questions with microloan_abo_param.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.microloan.MicroLoanVerification;

public class VerificationConfirmListener implements DialogInterface.OnClickListener {

	final MicroLoanVerification verification;

	VerificationConfirmListener(MicroLoanVerification loanVerification) {
		verification = loanVerification;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (dialog != null) {
			// A missing microloan_server_mode setting counts as 0.
			if (RequestDispatcher.getSettings().getInt("microloan_server_mode", 0) == 0 || MicroLoanVerification.isAboTest(verification)) {
				verification.gotoProtocolSign();
			} else {
				if (MicroLoanVerification.getWebViewClient(verification) != null) {
					// Setting the flag first makes the next confirm go to gotoProtocolSign, and
					// makes a later risk_ask_submit in VerificationWebViewClient use its 21528
					// branch.
					MicroLoanVerification.setAboTest(verification, true);
					MicroLoanVerification.getWebView(verification).clearView();
					MicroLoanVerification.getWebView(verification).scrollTo(0, 0);
					MicroLoanVerification.getWebViewClient(verification).sendParamRequest("microloan_abo_param");
				}
			}
		}
	}

}
