package com.evtanix.optimize;

import android.app.Dialog;

import com.evtanix.android.component.qs.huajin.FirstPageForHuaJin;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * Two-button confirm dialog with a caller-supplied title and message. OK posts action 3008; cancel
 * only closes.
 */
public class HuaJinConfirmDialogRunnable implements Runnable {
	
	final FirstPageForHuaJin page;
	final String title;
	final String message;
	
	public HuaJinConfirmDialogRunnable(final FirstPageForHuaJin page, final String title, final String message) {
		this.page = page;
		this.title = title;
		this.message = message;
	}
	
	@Override
	public void run() {
		Dialog dialog = DialogFactory.createDialog(page.getContext(), title, message, "取消", "确定");
		// Both ok_btn and cancel_btn must exist in the dialog's layout, or findViewById returns
		// null.
		dialog.findViewById(R.id.ok_btn).setOnClickListener(new ConfirmOkListener(this, dialog));
		dialog.findViewById(R.id.cancel_btn).setOnClickListener(new DismissCancelListener(this, dialog));
		dialog.show();
	}
	
}
