/*
 * Shows a one-button hint dialog with the given message on the first page's context; the OK button
 * closes it through DismissHintListener. Since it creates and shows a Dialog, it must run on the
 * UI thread.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.widget.Button;

import com.evtanix.android.component.zheshang.FirstPageForZs;
import com.evtanix.plat.android.HongtaSecurity.R;

public class ShowHintDialogTask implements Runnable {

	final String message;

	final FirstPageForZs firstPage;
	
	public ShowHintDialogTask(FirstPageForZs firstPage,String message) {
		super();
		this.firstPage = firstPage;
		this.message = message;
	}

	@Override
	public void run() {
		Dialog hint = DialogFactory.createDialog(firstPage.getContext(), "提示", message, "确定");
		Button yesbtn = (Button) hint.findViewById(R.id.ok_btn);
		yesbtn.setOnClickListener(new DismissHintListener(this, hint));
		hint.show();
	}

}
