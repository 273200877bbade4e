package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.component.qs.huajin.FirstPageForHuaJin;

/**
 * Closes the dialog on click. A null dialog makes the click do nothing.
 */
public class HuaJinLoginDismissClickListener implements View.OnClickListener {
	
	final FirstPageForHuaJin page;
	final Dialog dialog;
	
	public HuaJinLoginDismissClickListener(final FirstPageForHuaJin page, final Dialog dialog) {
		this.page = page;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		if (dialog != null) {
			dialog.dismiss();
		}
	}
	
}
