package com.evtanix.optimize;

import com.evtanix.android.component.MarketTable;

public class HandleMarketMessage implements Runnable {
	final Response message;
	final MarketTable table;

	public HandleMarketMessage(MarketTable table, Response response) {
		this.table = table;
		message = response;
	}

	/**
	 * The response must be a MessageResponse, or the cast fails.
	 */
	public void run() {
		MarketTable.onDataReceived(table, (MessageResponse) message);
	}
}
