/*
 * Opens page 2682 for the owner using params[1] and params[2], so params needs at least three
 * entries.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.WithDrawals;

public class Request2682Runnable implements Runnable {
	
	final WithDrawals owner;
	final String[] params;

	public Request2682Runnable(WithDrawals owner, String[] params) {
		this.owner = owner;
		this.params = params;
	}

	@Override
	public void run() {
		WithDrawals.gotoPage(owner, 2682, params[1], params[2]);
	}
}
