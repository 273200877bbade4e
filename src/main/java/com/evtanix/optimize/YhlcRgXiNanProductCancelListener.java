package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.component.xinan.YhlcRgXiNan;

/**
 * 关闭对话框
 */
public class YhlcRgXiNanProductCancelListener implements View.OnClickListener {

	final YhlcRgXiNan owner;
	final Dialog dialog;

	public YhlcRgXiNanProductCancelListener(YhlcRgXiNan owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		// Only dismisses the dialog. It sends no request and does not touch the owner.
		dialog.dismiss();
	}

}
