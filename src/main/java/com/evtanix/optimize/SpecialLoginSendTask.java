/*
 * Sends a packet for the activity's forward page to the current activity host, and does nothing
 * when there is no host.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.WeituoLoginForSpecial;

public class SpecialLoginSendTask implements Runnable {
	final WeituoLoginForSpecial activity;

	public SpecialLoginSendTask(WeituoLoginForSpecial activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		RequestPacket req = new RequestPacket(0, WeituoLoginForSpecial.forwardPageIdOf(this.activity));
		CurrentPage modual = RequestDispatcher.getActivityHost();
		if (modual != null) {
			req.setParam(new RuntimeParam(5, Integer.valueOf(WeituoLoginForSpecial.forwardPageIdOf(this.activity))));
			req.setPageId(3914);
			// The host handles the packet only when startRiskTestFor returns false.
			if (!WeituoLoginForSpecial.startRiskTestFor(this.activity, req))
				modual.handleRequest(req);
		}
	}
}
