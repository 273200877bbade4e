/*
 * A Handler that turns message 1 into a HushenPage.refreshData call on its looper's thread. Any
 * other message code is ignored.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.component.hangqing.HushenPage;

/**
 * Handler for HushenPage - message 1 refreshes the page data
 */
public class HushenMessageHandler extends Handler {
	final HushenPage page;
	
	public HushenMessageHandler(HushenPage page) {
	    this.page = page;
	}
	
	@Override
	public void handleMessage(Message message) {
	    switch (message.what) {
	    	case 1:
	    	    page.refreshData();
	    	    break;
	    }
	}
}
