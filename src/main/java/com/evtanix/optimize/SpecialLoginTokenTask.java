/*
 * Calls sendCtrlRequest with the stored flag and text, the fixed id 2616, then 1803 twice, and
 * RequestDispatcher's device info as the last argument.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.WeituoLoginForSpecial;

public class SpecialLoginTokenTask implements Runnable {
	final WeituoLoginForSpecial activity;
	final boolean flag;
	final String text;

	public SpecialLoginTokenTask(WeituoLoginForSpecial activity, boolean flag, String text) {
		this.activity = activity;
		this.flag = flag;
		this.text = text;
	}

	@Override
	public void run() {
		this.activity.sendCtrlRequest(this.flag, 2616, 1803, 1803, this.text, RequestDispatcher.getDeviceInfo());
	}
}
