/*
 * Calls sendCtrlRequest with the stored flag and text, the fixed ids 2680, 1817 and 2021, and an
 * empty last argument.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.WeituoLoginForSpecial;

public class SpecialLoginStatusTask implements Runnable {
	final WeituoLoginForSpecial activity;
	final boolean flag;
	final String text;

	public SpecialLoginStatusTask(WeituoLoginForSpecial activity, boolean flag, String text) {
		this.activity = activity;
		this.flag = flag;
		this.text = text;
	}

	@Override
	public void run() {
		this.activity.sendCtrlRequest(this.flag, 2680, 1817, 2021, this.text, "");
	}
}
