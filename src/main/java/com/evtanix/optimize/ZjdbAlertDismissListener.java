package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.zjZjdb;

/**
 * 关闭对话框的点击响应器
 */

public class ZjdbAlertDismissListener implements View.OnClickListener {
	
	/** 回购操作界面 */
	final zjZjdb panel;
	
	final Dialog dialog;
	
	public ZjdbAlertDismissListener(zjZjdb panel, Dialog dialog) {
		this.panel = panel;
		this.dialog = dialog;
	}
	
	/**
	 * Only closes the dialog; no request is sent and the panel is not changed.
	 */
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
	

}
