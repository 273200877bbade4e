/*
 * Click handler that dismisses its dialog; the dialog must be non-null, since it is dismissed
 * without a check.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.component.zheshang.HkStockPermissionOpen;

public class HkPermissionDismissListener implements View.OnClickListener {
	
	final HkStockPermissionOpen open;
	
	final Dialog dialog;

	public HkPermissionDismissListener(HkStockPermissionOpen open, Dialog dialog) {
		super();
		this.open = open;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
