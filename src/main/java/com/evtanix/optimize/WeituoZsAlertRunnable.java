package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.component.zheshang.WeituoFirstPageForZs;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 显示提示对话框
 */
public class WeituoZsAlertRunnable implements Runnable {
    final WeituoFirstPageForZs owner;
	final String message;
	public WeituoZsAlertRunnable(WeituoFirstPageForZs owner,
			String message) {
		super();
		this.owner = owner;
		this.message = message;
	}

	@Override
	public void run() {
		Dialog dialog = null;
		dialog = DialogFactory.createDialog(owner.getContext(), "提示", message, "确定");
        View okView = dialog.findViewById(R.id.ok_btn);
        okView.setOnClickListener(new AlertDismissListener(this, dialog));
        dialog.show();
	}

}
