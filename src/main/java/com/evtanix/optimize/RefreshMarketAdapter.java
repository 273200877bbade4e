/*
 * Runnable that makes the MarketTable's adapter update with the given listener; unlike
 * ApplyMarketSelection, it calls update directly and restores no selection.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.MarketTable;

public class RefreshMarketAdapter implements Runnable {
	final MarketTable table;
	final MarketDataListener callback;
	public RefreshMarketAdapter(MarketTable table, MarketDataListener listener) {
		this.table = table;
		callback = listener;
	}
	public void run() {
		MarketTable.getAdapter(table).update(callback);
	}
}
