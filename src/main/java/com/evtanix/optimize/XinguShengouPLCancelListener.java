package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.XinguShengouPL;

/**
 * Only closes the dialog. Unlike DismissAndRefreshListener, it does not refresh the panel.
 */
public class XinguShengouPLCancelListener implements View.OnClickListener {
	final XinguShengouPL pl;
	final Dialog dialog;

	public XinguShengouPLCancelListener(XinguShengouPL pl, Dialog dialog) {
		this.pl = pl;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
