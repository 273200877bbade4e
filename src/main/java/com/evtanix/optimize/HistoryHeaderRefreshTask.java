/*
 * Refreshes the list header of the transfer-history screen. It installs the query model into the
 * header, along with the given values and the screen's value ids. It then attaches the header to
 * the list view and redraws the adapter when one exists.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.dyh.DYHZjlscxransferHistory;

public class HistoryHeaderRefreshTask implements Runnable {
	final DYHZjlscxransferHistory history;
	final HistoryQueryModel model;
	final String[] values;

	public HistoryHeaderRefreshTask(DYHZjlscxransferHistory history, HistoryQueryModel model, String[] values) {
		this.history = history;
		this.model = model;
		this.values = values;
	}

	@Override
	public void run() {
		history.header.setModel(model);
		history.header.setValues(values, DYHZjlscxransferHistory.getValueIds(history));
		history.listview.setListHeader(history.header);
		if (history.simpleListAdapter != null) {
			history.simpleListAdapter.notifyDataSetChanged();
		}
	}
}
