/*
 * Shows a one-button message dialog for the withdrawals page with the given title and text. The OK
 * button closes it. The dismiss listener then uses the stored code to decide whether the
 * withdrawal list is refreshed.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.widget.Button;

import com.evtanix.android.weituo.component.dzjy.BlockTradingWithDrawals;
import com.evtanix.plat.android.HongtaSecurity.R;

public  class WithdrawalDialogTask implements Runnable {
	final String title;
	final String content;
	final int code;
	final BlockTradingWithDrawals drawals;

	public WithdrawalDialogTask(BlockTradingWithDrawals drawals, String title, String content, int code) {
		this.drawals = drawals;
		this.title = title;
		this.content = content;
		this.code = code;
	}

	@Override
	public void run() {
		String okText = drawals.getResources().getString(R.string.button_ok);
		Dialog dialog = DialogFactory.createDialog(drawals.getContext(), title, content, okText);
		((Button) dialog.findViewById(R.id.ok_btn)).setOnClickListener(new WithdrawalDialogDismissClickListener(this, dialog));
		// Set before show, so closing by any path reaches WithdrawalDismissListener and its
		// refresh check.
		dialog.setOnDismissListener(new WithdrawalDismissListener(this));
		dialog.show();
	}
}
