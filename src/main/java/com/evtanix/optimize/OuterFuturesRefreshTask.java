/*
 * Redraws the OuterFuturesListView list by telling its adapter the data changed; it does nothing
 * while the list has no adapter.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.OuterFuturesListView;

public class OuterFuturesRefreshTask implements Runnable {
	final OuterFuturesListView view;

	public OuterFuturesRefreshTask(OuterFuturesListView view) {
		this.view = view;
	}

	@Override
	public void run() {
		if (OuterFuturesListView.getListAdapter(view) != null) {
			OuterFuturesListView.getListAdapter(view).notifyDataSetChanged();
		}
	}
}
