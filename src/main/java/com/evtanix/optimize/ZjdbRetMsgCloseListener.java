package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.zjZjdb;

/**
 * 关闭对话框的点击响应器
 */

public class ZjdbRetMsgCloseListener implements View.OnClickListener {
	
	/** 回购操作界面 */
	final zjZjdb panel;
	
	final Dialog dialog;
	
	public ZjdbRetMsgCloseListener(zjZjdb panel, Dialog dialog) {
		this.panel = panel;
		this.dialog = dialog;
	}
	
	/**
	 * Closes the dialog and nothing else; no request is sent from this button.
	 */
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
	

}
