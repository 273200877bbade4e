package com.evtanix.optimize;

import com.evtanix.android.weituo.component.zjZjdb;

public class ZjdbTargetAccountRequestTask extends BaseRequest {
	
	/** 回购操作界面 */
	final zjZjdb panel;
	
    public ZjdbTargetAccountRequestTask(zjZjdb panel) {
    	this.panel = panel;
	}
    
    /**
     * Posts 20521 with a null body. This is the same request that message 8 sends through
     * PanelLoadRunnable.
     */
    @Override
    public void request() {
        RequestDispatcher.sendPacketB(zjZjdb.FRAME, 20521,
        		zjZjdb.getInstanceId(panel), null);
    }
    
}
