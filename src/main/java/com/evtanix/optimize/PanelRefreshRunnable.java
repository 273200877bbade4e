/*
 * Re-requests the zjZjdb panel's data in a fixed order: first packet 20515 under 3064, then the
 * panel's first request task, then its second.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.zjZjdb;

/**
 * 重新请求页面数据的任务
 */

class PanelRefreshRunnable implements Runnable {
	
	/** 消息响应器 */
	final ZjdbMessageHandler handler;
	
    PanelRefreshRunnable(ZjdbMessageHandler handler) {
        this.handler = handler;
    }
	
	@Override
	public void run() {
		RequestDispatcher.sendPacketB(3064, 20515,
				zjZjdb.getInstanceId(handler.panel), null);
		zjZjdb.getFirstRequestTask(handler.panel).request();
		zjZjdb.getSecondRequestTask(handler.panel).request();
	}
	
}
