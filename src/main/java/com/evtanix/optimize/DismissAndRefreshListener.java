/*
 * Click handler that dismisses the given dialog if one was supplied. It then always calls
 * XinguShengouPL.refresh on the stored page, even when the dialog is null.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.XinguShengouPL;

public class DismissAndRefreshListener implements View.OnClickListener {
	final XinguShengouPL pl;
	final Dialog dialog;

	public DismissAndRefreshListener(XinguShengouPL pl, Dialog dialog) {
		this.pl = pl;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog != null) {
			dialog.dismiss();
		}
		XinguShengouPL.refresh(pl);
	}
}
