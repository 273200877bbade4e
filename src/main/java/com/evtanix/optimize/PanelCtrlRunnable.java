/*
 * Posted by PanelMessageHandler on message 8, it sends packet 2021 under 3065 for the handler's
 * panel, with the one-line text payload reqctrl=2028.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.zjGfdb;

class PanelCtrlRunnable implements Runnable {
	
	final PanelMessageHandler handler;
	
    PanelCtrlRunnable(PanelMessageHandler handler) {
        this.handler = handler;
    }
    
    @Override
    public void run() {
        StringBuilder sb = new StringBuilder();
        sb.append("reqctrl=").append(2028);
        RequestDispatcher.sendPacketB(3065,
        		2021, zjGfdb.getInstanceId(handler.panel),
                sb.toString());
    }
}
