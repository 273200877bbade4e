/*
 * A Handler that calls MeiGuPage.refreshData when message 1 arrives on its looper's thread. Any
 * other code is ignored.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.component.hangqing.MeiGuPage;

/**
 * Handler for MeiGuPage - message 1 refreshes the page data
 */
public class MeiGuMessageHandler extends Handler {
	final MeiGuPage page;

	public MeiGuMessageHandler(MeiGuPage page) {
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
