/*
 * Opens the panel's return-message dialog, reading its title and content from the panel when the
 * task runs, not when it is posted.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.zjGfdb;

/**
 * 弹出数据返回信息的任务
 */

public class RetMsgDialogRunnable implements Runnable {
	
	/** 回购操作界面 */
	final zjGfdb panel;
	
	public RetMsgDialogRunnable(zjGfdb panel) {
		this.panel = panel;
	}
	
    public void run() {
    	panel.showRetMsgDialog(zjGfdb.getRetMsgTitle(panel), zjGfdb.getRetMsgContent(panel));
    }
}
