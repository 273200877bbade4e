/*
 * Runnable that tells the MarketTable's adapter its data changed, so the list redraws from the
 * adapter's current data.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.MarketTable;

public class NotifyMarketDataChanged implements Runnable {
	final MarketTable table;

	public NotifyMarketDataChanged(MarketTable table) {
		this.table = table;
	}

	public void run() {
		MarketTable.getAdapter(table).notifyDataSetChanged();
	}
}
