/*
 * List model for the history query that starts at row 0 and takes its column ids and titles from
 * DYHZjlscxransferHistory when built.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.dyh.DYHZjlscxransferHistory;

public class HistoryQueryModel extends BaseListModel {
	final DYHZjlscxransferHistory history;

	public HistoryQueryModel(DYHZjlscxransferHistory history) {
		super(history);
		this.history = history;
		startRow = 0;
		ids = DYHZjlscxransferHistory.getIds(history);
		names = DYHZjlscxransferHistory.getTitles(history);
	}
}
