/*
 * Asks the page's handler for a refresh by sending message 1. This way refreshData runs on the
 * handler's thread rather than the caller's.
 */
package com.evtanix.optimize;

import android.os.Message;

import com.evtanix.android.component.hangqing.HushenPage;

/**
 * Refresh task
 */
public class HushenRefreshTask implements Runnable {
	final HushenPage page;
	
	public HushenRefreshTask(HushenPage page) {
	    this.page = page;
	}
	
	@Override
	public void run() {
	    Message msg = new Message();
	    msg.what = 1;
	    HushenPage.getHandler(page).sendMessage(msg);
	}
}
