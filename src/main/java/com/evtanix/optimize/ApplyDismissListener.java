/*
 * Click listener that dismisses the dialog it was given whenever a view is clicked; when that
 * dialog is null the click does nothing.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqHyzqApply;

public class ApplyDismissListener implements View.OnClickListener {
	final Dialog dialog;
	final RzrqHyzqApply apply;

	public ApplyDismissListener(RzrqHyzqApply apply, Dialog dialog) {
		super();
		this.apply = apply;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

}
