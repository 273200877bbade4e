package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

/**
 * 关闭对话框
 */
class CancelClickListener4 implements View.OnClickListener{
    final ReloginDialogRunnable2 parent;
	final Dialog dialog;
	CancelClickListener4(ReloginDialogRunnable2 parent, Dialog dialog) {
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
