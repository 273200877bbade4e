/*
 * Button listener that dismisses the dialog it was given; there is no null check, so that dialog
 * must not be null.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.component.zheshang.RiskTestForNormal;

/**
 *  关闭对话框
 */
public class DismissDialogListener5 implements View.OnClickListener {
    final RiskTestForNormal riskTest;
	final Dialog dialog;
	public DismissDialogListener5(RiskTestForNormal riskTest, Dialog dialog) {
		super();
		this.riskTest = riskTest;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View arg0) {
		dialog.dismiss();
	}

}
