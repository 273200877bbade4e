/*
 * BaseRequest that sends packet 20519 under 3064 for its zjZjdb panel with no payload, reading the
 * panel id at each request call.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.zjZjdb;

public class PanelRequestTask extends BaseRequest {
	
	/** 回购操作界面 */
	final zjZjdb panel;
	
    public PanelRequestTask(zjZjdb panel) {
    	this.panel = panel;
	}
    
    @Override
    public void request() {
        RequestDispatcher.sendPacketB(3064, 20519,
        		zjZjdb.getInstanceId(panel), null);
    }
    
}
