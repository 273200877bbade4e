/*
 * When run, submits a new RequestPacket built from 0 and 3200 through RequestDispatcher.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.WeituoLoginForSpecial;

public class SpecialLoginInitTask implements Runnable {
	final WeituoLoginForSpecial activity;

	public SpecialLoginInitTask(WeituoLoginForSpecial activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		RequestPacket pkt = new RequestPacket(0, 3200);
		RequestDispatcher.submitTask(pkt);
	}
}
