package com.evtanix.optimize;

import com.evtanix.android.weituo.component.zjZjdb;

/**
 * 弹出数据返回信息的任务
 */

public class ZjdbRetMsgDialogRunnable implements Runnable {
	
	/** 回购操作界面 */
	final zjZjdb panel;
	
	public ZjdbRetMsgDialogRunnable(zjZjdb panel) {
		this.panel = panel;
	}
	
    /**
     * The title and content are read from the panel when the task runs, not when it is created.
     */
    public void run() {
    	panel.showRetMsgDialog(zjZjdb.getRetMsgTitle(panel), zjZjdb.getRetMsgContent(panel));
    }
}
