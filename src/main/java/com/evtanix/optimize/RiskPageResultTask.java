/*
 * Posted by RiskTestWebClient when a MessageResponse has count 3008; it loads that reply's URL
 * into the client's OTCRiskTest.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.otc.OTCRiskTest;

class RiskPageResultTask implements Runnable {
	final RiskTestWebClient client;

	final MessageResponse message;

	RiskPageResultTask(RiskTestWebClient client, MessageResponse message) {
		this.client = client;
		this.message = message;
	}

	@Override
	public void run() {
		OTCRiskTest.loadResultUrl(client.test, message.getUrl());
	}
}
