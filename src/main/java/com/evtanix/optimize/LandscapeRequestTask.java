/*
 * Performs the same two steps as the reload task, in the same order: prepareRequest readies the
 * table, then request sends it.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.hangqing.HangQingSelfcodeTableLandscape;

// Request data
public class LandscapeRequestTask implements Runnable {
	final HangQingSelfcodeTableLandscape landscape;
	
	public LandscapeRequestTask(HangQingSelfcodeTableLandscape landscape) {
	    this.landscape = landscape;
	}
	
	@Override
	public void run() {
		HangQingSelfcodeTableLandscape.prepareRequest(landscape);
		landscape.request();
	}
}
