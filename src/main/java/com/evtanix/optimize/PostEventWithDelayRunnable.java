package com.evtanix.optimize;

import com.evtanix.android.component.qs.huajin.FirstPageForHuaJin;

/**
 * Runnable that submits a RequestPacket(0, 2647) carrying a RuntimeParam(0, 2000). This is the
 * same code PostEvent2647Runnable posts, but with a parameter attached.
 */
public class PostEventWithDelayRunnable implements Runnable {
	
	final FirstPageForHuaJin page;
	
	public PostEventWithDelayRunnable(final FirstPageForHuaJin page) {
		this.page = page;
	}
	
	@Override
	public void run() {
		RequestPacket pkg = new RequestPacket(0, 2647);
		pkg.setParam(new RuntimeParam(0, 2000));
		RequestDispatcher.submitTask(pkg);
	}
	
}
