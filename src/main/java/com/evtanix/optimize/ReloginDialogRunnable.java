/*
 * Runnable that builds and shows a relogin dialog on the page's context. It inflates a layout
 * holding a text view and an input field, and puts the response's URL string in the text view.
 * Cancel is wired to DismissReloginListener, and OK to ReloginOkListener, which sends the entered
 * value.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evtanix.android.component.qs.huajin.FirstPageForHuaJin;
import com.evtanix.plat.android.HongtaSecurity.R;

public class ReloginDialogRunnable implements Runnable {
	
	final FirstPageForHuaJin page;
	final MessageResponse reloginInfo;
	
	public ReloginDialogRunnable(final FirstPageForHuaJin page, final MessageResponse reloginInfo) {
		this.page = page;
		this.reloginInfo = reloginInfo;
	}
	
	@Override
	public void run() {
		View layout = LayoutInflater.from(page.getContext()).inflate(R.layout.view_rzrq_login_for_zs, null);
		TextView rzrq_relogin_tv = (TextView) layout.findViewById(R.id.rzrq_relogin_tv);
		final EditText rzrq_relogin_ed = (EditText) layout.findViewById(R.id.rzrq_relogin_ed);
		rzrq_relogin_tv.setText(reloginInfo.getUrl());
		// The dialog must exist before the listeners, which take it so they can dismiss it. The
		// buttons are looked up in the dialog, not in the inflated layout.
		Dialog dialog = DialogFactory.createDialog(page.getContext(), "融资融券登录提示", layout, "取消", "确定");
		dialog.findViewById(R.id.cancel_btn).setOnClickListener(new DismissReloginListener(this, dialog));
		dialog.findViewById(R.id.ok_btn).setOnClickListener(new ReloginOkListener(this, rzrq_relogin_ed, dialog));
		dialog.show();
	}
	
}
