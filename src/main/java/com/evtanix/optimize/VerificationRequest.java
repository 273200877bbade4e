/*
 * Data component that sends the 2601/21524 request with the user's parameter and turns the control
 * reply into either a step forward or a result message for the verification's handler.
 */
package com.evtanix.optimize;

import android.os.Message;

import com.evtanix.android.weituo.component.microloan.MicroLoanVerification;

public class VerificationRequest extends BaseDataComponent {

	final MicroLoanVerification verification;

	public VerificationRequest(MicroLoanVerification loanVerification) {
		verification = loanVerification;
	}

	@Override
	public void initView() {
		protocolId = 2601;
		subId = 21524;
		requestParam = String.format("ctrlcount=1\r\nctrlid_0=32656\r\nctrlvalue_0=%s",
			MicroLoanVerification.getUserInfo(verification) == null ? "" : MicroLoanVerification.getUserInfo(verification).getUserParam());
	}

	@Override
	public void handleCtrlData(CtrlDataReply msg) {
		if (msg != null) {
			int msgId = 2;
			String content = msg.getCtrlValue(36730);
			String maxPrice = msg.getCtrlValue(36731);
			String canceled = msg.getCtrlValue(36732);
			// When control 36732 equals "1", scoring and messaging are skipped and the flow moves
			// to the next step.
			if ("1".equals(canceled)) {
				MicroLoanVerification.gotoNextStep(verification);
			} else {
				if (maxPrice != null) {
					try {
						// A value such as "75.5" sets the score to 75.5, which
						// VerificationRetryListener later compares with 60; an unparsable value is
						// printed and the old score is kept.
						MicroLoanVerification.setScore(verification, Double.valueOf(maxPrice));
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
				}
				int resultRule = RequestDispatcher.getSettings().getInt("microloan_verification_result_rule", 0);
				// Setting 10000 sends what 4, so VerificationHandler attaches
				// VerificationRetryListener; any other value sends what 2 with
				// VerificationConfirmListener. A null content means no dialog is shown.
				if (resultRule == 10000) {
					msgId = 4;
				}

				Message msgVerificationResult = Message.obtain();
				msgVerificationResult.what = msgId;
				msgVerificationResult.obj = content;
				MicroLoanVerification.getHandler(verification).sendMessage(msgVerificationResult);
			}
		}
	}

}
