package com.evtanix.optimize;

import com.evtanix.android.weituo.component.zjZjdb;

class PanelLoadRunnable implements Runnable {
	
	final PanelMessageHandler2 handler;
	
    PanelLoadRunnable(PanelMessageHandler2 handler) {
        this.handler = handler;
    }
	
	/**
	 * Sends the same 20521 request as PanelRequestTask2, triggered by message 8.
	 */
	@Override
	public void run() {
		RequestDispatcher.sendPacketB(zjZjdb.FRAME, 20521,
				zjZjdb.getInstanceId(handler.panel), null);
	}
	
}
