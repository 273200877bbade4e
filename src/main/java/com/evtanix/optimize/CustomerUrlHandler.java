/*
 * Handler that, on message what 0, has the hall page's browser load the page's customer URL; other
 * message codes are ignored.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.component.qs.huajin.NetWorkHallNewForHuajin;

public class CustomerUrlHandler extends Handler {
	
	final NetWorkHallNewForHuajin page;
	
	public CustomerUrlHandler(final NetWorkHallNewForHuajin page) {
		this.page = page;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// The URL is read when the message is handled, not when it is sent.
			NetWorkHallNewForHuajin.getBrowser(page).loadCustomerUrl(NetWorkHallNewForHuajin.getCustomerUrl(page));
			break;
		default:
			break;
		}
	}
	
}
