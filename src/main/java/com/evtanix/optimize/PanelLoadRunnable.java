/*
 * Sends packet 20521 under zjZjdb.FRAME for the handler's zjZjdb panel, with no payload.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.zjZjdb;

class PanelLoadRunnable implements Runnable {
	
	final ZjdbMessageHandler handler;
	
    PanelLoadRunnable(ZjdbMessageHandler handler) {
        this.handler = handler;
    }
	
	/**
	 * Sends the same 20521 request as ZjdbTargetAccountRequestTask, triggered by message 8.
	 */
	@Override
	public void run() {
		// The panel id is read when the task runs, not when it is built.
		RequestDispatcher.sendPacketB(zjZjdb.FRAME, 20521,
				zjZjdb.getInstanceId(handler.panel), null);
	}
	
}
