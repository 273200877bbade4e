/*
 * When run, tells the withdrawals adapter to redraw its rows; it does nothing if the component has
 * no adapter yet.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.WithDrawalsCommon;

public class WithDrawalsRefreshTask implements Runnable {
	final WithDrawalsCommon common;

	public WithDrawalsRefreshTask(WithDrawalsCommon common) {
		this.common = common;
	}

	@Override
	public void run() {
		if (WithDrawalsCommon.getAdapter(common) != null) {
			WithDrawalsCommon.getAdapter(common).notifyDataSetChanged();
		}
	}
}
