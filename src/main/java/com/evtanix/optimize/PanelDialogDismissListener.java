/*
 * Click listener that dismisses the dialog passed to its constructor whenever the view it is set
 * on is clicked, whichever view that is.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.zjGfdb;

/**
 * 关闭对话框的点击响应器
 */

public class PanelDialogDismissListener implements View.OnClickListener {
	
	/** 回购操作界面 */
	final zjGfdb panel;
	
	final Dialog dialog;
	
	public PanelDialogDismissListener(zjGfdb panel, Dialog dialog) {
		this.panel = panel;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
	

}
