package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.component.xinan.YhlcRgXiNan;

/**
 * 关闭对话框
 */
public class YhlcRgXiNanMessageCloseListener implements View.OnClickListener {

	final YhlcRgXiNan owner;

	final Dialog dialog;

	public YhlcRgXiNanMessageCloseListener(YhlcRgXiNan owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		// Closing sends nothing, so the owner's state stays as it was.
		dialog.dismiss();
	}

}
