/*
 * Drives the landscape table's refresh cycle. Message 1 updates the data and posts a
 * LandscapeDelayTask after the table's refresh delay. That task sends message 2, which runs the
 * delayed update.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.component.hangqing.HangQingSelfcodeTableLandscape;

/**
 * Handler for the landscape self-code table updates
 */
public class SelfcodeLandscapeHandler extends Handler {
	final HangQingSelfcodeTableLandscape landscape;
	
	public SelfcodeLandscapeHandler(HangQingSelfcodeTableLandscape landscape) {
		this.landscape = landscape;
	}
	
	@Override
	public void handleMessage(Message message) {
		// A null message is ignored, as is any code other than 1 or 2.
		if (message != null) {
			switch (message.what) {
			case 1:
				HangQingSelfcodeTableLandscape.updateData(landscape);
				HangQingSelfcodeTableLandscape.getHandler(landscape).postDelayed(
						new LandscapeDelayTask(this),
						HangQingSelfcodeTableLandscape.getRefreshDelay(landscape));
				break;
			case 2:
				HangQingSelfcodeTableLandscape.onDelayedUpdate(landscape);
				break;
			}
		}
	}
}
