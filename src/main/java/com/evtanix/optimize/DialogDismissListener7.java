/*
 * Click handler that dismisses the dialog it was built with; the owning screen is held, but a
 * click does nothing else.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.component.xinan.YhlcRgXiNan;

/**
 * 关闭对话框
 */
public class DialogDismissListener7 implements View.OnClickListener {

	final YhlcRgXiNan owner;
	final Dialog dialog;

	public DialogDismissListener7(YhlcRgXiNan owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}

}
