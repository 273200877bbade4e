/*
 * Posted by RiskTestWebClient for a MessageResponse whose count is not 3008; it loads that reply's
 * URL into the client's OTCRiskTest.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.otc.OTCRiskTest;

class RiskErrorResultTask implements Runnable {

	final RiskTestWebClient client;

	final MessageResponse message;

	RiskErrorResultTask(RiskTestWebClient client, MessageResponse message) {
		this.client = client;
		this.message = message;
	}

	@Override
	public void run() {
		OTCRiskTest.loadResultUrl(client.test, message.getUrl());
	}
}
