/*
 * Renders the decoded risk question text through VerificationWebViewClient.renderQuestion and then
 * writes the verification's risk level name into the page; VerificationWebViewClient.receive
 * creates and posts it.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.microloan.MicroLoanVerification;

class RenderRiskQuestionTask implements Runnable {

	final VerificationWebViewClient client;

	final String text;

	RenderRiskQuestionTask(VerificationWebViewClient verificationWebViewClient, String riskQRQuestionsData) {
		client = verificationWebViewClient;
		text = riskQRQuestionsData;
	}

	@Override
	public void run() {
		client.renderQuestion(text);
		client.verification
			.setRiskLevelNameToHtml(MicroLoanVerification.getRiskLevelName(client.verification));

	}

}
