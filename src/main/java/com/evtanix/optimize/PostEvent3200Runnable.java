package com.evtanix.optimize;

import com.evtanix.android.component.qs.huajin.FirstPageForHuaJin;

/**
 * Runnable that submits a fresh RequestPacket(0, 3200) through RequestDispatcher each time it
 * runs.
 */
public class PostEvent3200Runnable implements Runnable {
	
	final FirstPageForHuaJin page;
	
	public PostEvent3200Runnable(final FirstPageForHuaJin page) {
		this.page = page;
	}
	
	@Override
	public void run() {
		RequestDispatcher.submitTask(new RequestPacket(0, 3200));
	}
	
}
