/*
 * Sends message 1 to the page's handler, so the refresh runs on the handler's thread, not in the
 * caller's.
 */
package com.evtanix.optimize;

import android.os.Message;

import com.evtanix.android.component.hangqing.MeiGuPage;

/**
 * Refresh task
 */
public class MeiGuRefreshTask implements Runnable {
	final MeiGuPage page;
	
	public MeiGuRefreshTask(MeiGuPage page) {
	    this.page = page;
	}
	
	@Override
	public void run() {
	    Message msg = new Message();
	    msg.what = 1;
	    MeiGuPage.getHandler(page).sendMessage(msg);
	}
}
