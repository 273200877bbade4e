/*
 * Runnable that loads a model and header values into the form's header, sets that header on the
 * list view again, and redraws the list.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.rzrq.RzrqJcBdq;

public class JcBdqRefreshTask implements Runnable {
	final RzrqJcBdq bdq;
	final JcBdqListModel model;
	final String[] values;

	public JcBdqRefreshTask(RzrqJcBdq bdq, JcBdqListModel model,
			String[] values) {
		super();
		this.bdq = bdq;
		this.model = model;
		this.values = values;
	}

	@Override
	public void run() {
		// 列表适配器为空时不刷新
		if (bdq.simpleListAdapter == null) {
			// Without an adapter the header is left untouched as well, not just the redraw.
			return;
		}
		bdq.header.setModel(model);
		bdq.header.setValues(values, RzrqJcBdq.getHeaderIds(bdq));
		bdq.listview.setListHeader(bdq.header);
		if (bdq.simpleListAdapter != null) {
			bdq.simpleListAdapter.notifyDataSetChanged();
		}
	}
}
