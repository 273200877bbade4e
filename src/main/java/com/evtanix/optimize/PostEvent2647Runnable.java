package com.evtanix.optimize;

import com.evtanix.android.component.qs.huajin.FirstPageForHuaJin;

/**
 * When run, posts action 2647 with no parameters attached.
 */
public class PostEvent2647Runnable implements Runnable {
	
	final FirstPageForHuaJin page;
	
	public PostEvent2647Runnable(final FirstPageForHuaJin page) {
		this.page = page;
	}
	
	@Override
	public void run() {
		RequestDispatcher.postAction(new RequestPacket(0, 2647));
	}
	
}
