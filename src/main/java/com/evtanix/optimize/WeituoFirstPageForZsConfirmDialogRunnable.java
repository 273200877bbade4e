package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.component.zheshang.WeituoFirstPageForZs;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 启动确认框
 */
public class WeituoFirstPageForZsConfirmDialogRunnable implements Runnable {
    final WeituoFirstPageForZs owner;
	final String title;
	final String message;

	public WeituoFirstPageForZsConfirmDialogRunnable(WeituoFirstPageForZs owner,
			String title, String message) {
		super();
		this.owner = owner;
		this.title = title;
		this.message = message;
	}

	@Override
	public void run() {
		Dialog dialog = null;
		dialog = DialogFactory.createDialog(owner.getContext(), title, message, "取消","确定");
		View okView = dialog.findViewById(R.id.ok_btn);
		okView.setOnClickListener(new WeituoFirstPageForZsConfirmOkListener(this, dialog));
		View cancleView = dialog.findViewById(R.id.cancel_btn);
		cancleView.setOnClickListener(new ConfirmCancelListener(this, dialog));
		dialog.show();
	}

}
