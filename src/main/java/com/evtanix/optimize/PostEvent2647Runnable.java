/*
 * Runnable that submits a RequestPacket(0, 2647) through RequestDispatcher. It can be built for
 * either a FirstPageForHuaJin or a WeituoFirstPageForZs, and both forms submit the same packet.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.qs.huajin.FirstPageForHuaJin;
import com.evtanix.android.component.zheshang.WeituoFirstPageForZs;

public class PostEvent2647Runnable implements Runnable {
	
	final FirstPageForHuaJin page;
    final WeituoFirstPageForZs owner;
	
	public PostEvent2647Runnable(final FirstPageForHuaJin page) {
		this.page = page;
		this.owner = null;
	}

    public PostEvent2647Runnable(WeituoFirstPageForZs owner) {
        super();
        this.page = null;
        this.owner = owner;
    }
	
	@Override
	public void run() {
		// The WeituoFirstPageForZs form posts it as an event.
		if (owner != null) {
			RequestDispatcher.submitTask(new RequestPacket(0, 2647));
			return;
		}
		// The FirstPageForHuaJin form reaches this line.
		RequestDispatcher.submitTask(new RequestPacket(0, 2647));
	}
	
}
