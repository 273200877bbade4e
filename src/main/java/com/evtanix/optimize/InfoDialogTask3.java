package com.evtanix.optimize;

import android.app.Dialog;

import com.evtanix.android.weituo.component.WeituoLoginForSpecial;
import com.evtanix.plat.android.HongtaSecurity.R;

public class InfoDialogTask3 implements Runnable {
	final WeituoLoginForSpecial activity;

	public InfoDialogTask3(WeituoLoginForSpecial activity) {
		this.activity = activity;
	}

	/**
	 * One-button dialog showing the pending text. Its ok listener closes it and submits 2642.
	 */
	@Override
	public void run() {
		final Dialog dialog = DialogFactory.createDialog(activity.getContext(), "信息提示",
				WeituoLoginForSpecial.pendingTextOf(activity), "确定");
		dialog.findViewById(R.id.ok_btn).setOnClickListener(new InfoDialogOkListener2(this, dialog));
		dialog.show();
	}
}
