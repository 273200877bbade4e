package com.evtanix.optimize;

import android.app.Dialog;

import com.evtanix.android.component.qs.huajin.FirstPageForHuaJin;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * Shows a one-button alert with the given text, and wires its OK button to HuaJinAlertOkListener.
 */
public class ShowAlertRunnable implements Runnable {
	
	final FirstPageForHuaJin page;
	final String text;
	
	public ShowAlertRunnable(final FirstPageForHuaJin page, final String text) {
		this.page = page;
		this.text = text;
	}
	
	@Override
	public void run() {
		Dialog dialog = DialogFactory.createDialog(page.getContext(),	"提示", text, "确定");
		// ok_btn must exist in the dialog's layout, or findViewById returns null.
		dialog.findViewById(R.id.ok_btn).setOnClickListener(new HuaJinAlertOkListener(this, dialog));
		dialog.show();
	}
	
}
