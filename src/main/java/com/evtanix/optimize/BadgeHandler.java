/*
 * Delivers badge updates posted from worker threads on the looper it was built with, turning the
 * message bundle into a badge change.
 */
package com.evtanix.optimize;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class BadgeHandler extends Handler {
	public BadgeHandler(Looper looper) {
		super(looper);
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// Code 30 and the "badge" and "pushTitle" keys match what
		// PushBadgeManager.sendBadgeMessage posts; other codes are ignored.
		case 30:
			Bundle bundle = (Bundle)msg.obj;
			PushBadgeManager.notifyBadgeChanged(bundle.getBoolean("badge"),
					bundle.getString("pushTitle"));
			break;
		default:
			break;
		}
	}
}
