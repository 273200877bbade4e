/*
 * Runs on the scheduler thread to send the quantity request for PriceChangeRequestClient. It uses
 * the trading page's frame and page ids, the client's registered request id and the prepared
 * parameter string.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.dzjy.BlockTrading;

class PriceChangeRequestTask implements Runnable {
	final PriceChangeRequestClient client;
	final String requestParam;

	PriceChangeRequestTask(PriceChangeRequestClient client, String requestParam) {
		this.client = client;
		this.requestParam = requestParam;
	}

	@Override
	public void run() {
		RequestDispatcher.sendPacketFlags(BlockTrading.getFrameId(client.trading), BlockTrading.getPageId(client.trading), client.requestId,
				requestParam, true, false);
	}
}
