package com.evtanix.optimize;

import com.evtanix.android.component.qs.huajin.FirstPageForHuaJin;

/**
 * Runnable that submits a RequestPacket with first argument 0 and the message id given at
 * construction, so one class serves any code.
 */
public class PostEventRunnable implements Runnable {
	
	final FirstPageForHuaJin page;
	final int messageId;
	
	public PostEventRunnable(final FirstPageForHuaJin page, final int messageId) {
		this.page = page;
		this.messageId = messageId;
	}
	
	@Override
	public void run() {
		RequestDispatcher.submitTask(new RequestPacket(0, messageId));
	}
	
}
