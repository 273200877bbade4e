package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

/**
 * 关闭对话框
 */
class ZsRzrqReloginCancelClickListener implements View.OnClickListener{
    final ZsRzrqReloginDialogRunnable parent;
	final Dialog dialog;
	ZsRzrqReloginCancelClickListener(ZsRzrqReloginDialogRunnable parent, Dialog dialog) {
		super();
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View arg0) {
		if(dialog != null){
			dialog.dismiss();
		}
	}
	
}
