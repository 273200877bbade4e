/*
 * Runnable that puts a list model and header values into the form's header, sets that header on
 * the list view, then redraws the list when an adapter exists.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.rzrq.RzrqHyzqApply;

public class ApplyRefreshTask implements Runnable {
	final RzrqHyzqApply apply;
	final ApplyListModel model;
	final String[] values;

	public ApplyRefreshTask(RzrqHyzqApply apply, ApplyListModel model,
			String[] values) {
		super();
		this.apply = apply;
		this.model = model;
		this.values = values;
	}

	@Override
	public void run() {
		apply.header.setModel(model);
		apply.header.setValues(values, RzrqHyzqApply.getHeaderIds(apply));
		apply.listview.setListHeader(apply.header);
		// With no adapter yet, the header is still updated and only the redraw is skipped.
		if (apply.simpleListAdapter != null) {
			apply.simpleListAdapter.notifyDataSetChanged();
		}
	}
}
