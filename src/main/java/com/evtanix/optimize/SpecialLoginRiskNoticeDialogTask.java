package com.evtanix.optimize;

import android.app.Dialog;

import com.evtanix.android.weituo.component.WeituoLoginForSpecial;
import com.evtanix.plat.android.HongtaSecurity.R;

public class SpecialLoginRiskNoticeDialogTask implements Runnable {
	final WeituoLoginForSpecial activity;

	public SpecialLoginRiskNoticeDialogTask(WeituoLoginForSpecial activity) {
		this.activity = activity;
	}

	/**
	 * One-button dialog showing the pending text. Its ok listener closes it and submits 2642.
	 */
	@Override
	public void run() {
		final Dialog dialog = DialogFactory.createDialog(activity.getContext(), "信息提示",
				WeituoLoginForSpecial.pendingTextOf(activity), "确定");
		dialog.findViewById(R.id.ok_btn).setOnClickListener(new SpecialLoginRiskNoticeOkListener(this, dialog));
		dialog.show();
	}
}
