/*
 * Posted by PanelMessageHandler once message 7 has cleared the inputs, it sends packet 20518 under
 * 3065 for the handler's panel, with no payload.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.zjGfdb;

/**
 * 清空输入后重新请求的任务
 */

class PanelClearRunnable implements Runnable {
	
	/** 消息响应器 */
	final PanelMessageHandler handler;
	
    PanelClearRunnable(PanelMessageHandler handler) {
        this.handler = handler;
    }
	
	@Override
	public void run() {
		RequestDispatcher.sendPacketB(3065, 20518,
				zjGfdb.getInstanceId(handler.panel), null);
	}
	
}
