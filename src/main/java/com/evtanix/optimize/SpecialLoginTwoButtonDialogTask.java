package com.evtanix.optimize;

import android.app.Dialog;

import com.evtanix.android.weituo.component.WeituoLoginForSpecial;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * Two-button dialog with the given title and text. Ok submits request 3008 and cancel only closes.
 */
public class SpecialLoginTwoButtonDialogTask implements Runnable {
	final WeituoLoginForSpecial activity;
	final String title;
	final String content;

	public SpecialLoginTwoButtonDialogTask(WeituoLoginForSpecial activity, String title, String content) {
		this.activity = activity;
		this.title = title;
		this.content = content;
	}

	@Override
	public void run() {
		Dialog dialog = DialogFactory.createDialog(activity.getContext(), title, content,
				"取消", "确定");
		dialog.findViewById(R.id.ok_btn).setOnClickListener(new SpecialLoginTwoButtonOkListener(this, dialog));
		dialog.findViewById(R.id.cancel_btn).setOnClickListener(new SpecialLoginTwoButtonCancelListener(this, dialog));
		dialog.show();
	}
}
