/*
 * When run, it prepares the landscape table's request state and then sends the request. The
 * prepare step must come first.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.hangqing.HangQingSelfcodeTableLandscape;

// Request data
public class LandscapeReloadTask implements Runnable {
	final HangQingSelfcodeTableLandscape landscape;
	
	public LandscapeReloadTask(HangQingSelfcodeTableLandscape landscape) {
	    this.landscape = landscape;
	}
	
	@Override
	public void run() {
		HangQingSelfcodeTableLandscape.prepareRequest(landscape);
		landscape.request();
	}
}
