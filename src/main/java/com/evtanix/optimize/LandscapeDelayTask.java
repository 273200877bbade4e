/*
 * Runs after the refresh delay. It sends message 2 to the landscape table's handler unless an
 * update is already flagged as scheduled. It then sets that flag, so later runs send nothing until
 * the flag is cleared elsewhere.
 */
package com.evtanix.optimize;

import android.os.Message;

import com.evtanix.android.component.hangqing.HangQingSelfcodeTableLandscape;

/**
 * Delay task for quote refresh
 */
class LandscapeDelayTask implements Runnable {
	final SelfcodeLandscapeHandler handler;
	
	LandscapeDelayTask(SelfcodeLandscapeHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public void run() {
		if (!HangQingSelfcodeTableLandscape.isUpdateScheduled(handler.landscape)) {
			Message msg = new Message();
			msg.what = 2;
			HangQingSelfcodeTableLandscape.getHandler(handler.landscape)
					.sendMessage(msg);
			HangQingSelfcodeTableLandscape.setUpdateScheduled(handler.landscape, true);
		}
	}
}
