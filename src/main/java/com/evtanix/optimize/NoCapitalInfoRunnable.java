/*
 * When run, shows a long toast on the query's context stating that no fund information is
 * available.
 */
package com.evtanix.optimize;

import android.widget.Toast;

import com.evtanix.android.weituo.component.ZijinDetailQuery;

public class NoCapitalInfoRunnable implements Runnable {
	final ZijinDetailQuery query;

	public NoCapitalInfoRunnable(ZijinDetailQuery query) {
		this.query = query;
	}

	@Override
	public void run() {
		Toast.makeText(query.getContext(), "没有资金信息", Toast.LENGTH_LONG).show();
	}
}
