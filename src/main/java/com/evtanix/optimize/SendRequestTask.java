/*
 * When run, builds a RequestPacket from 0 and the code given at construction and submits it
 * through RequestDispatcher.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.WeituoLoginForSpecial;

public class SendRequestTask implements Runnable {
	final WeituoLoginForSpecial activity;
	final int code;

	public SendRequestTask(WeituoLoginForSpecial activity, int code) {
		this.activity = activity;
		this.code = code;
	}

	@Override
	public void run() {
		RequestPacket req = new RequestPacket(0, this.code);
		RequestDispatcher.submitTask(req);
	}
}
