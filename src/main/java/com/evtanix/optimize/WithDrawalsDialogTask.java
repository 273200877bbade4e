/*
 * When run, builds and shows a one-button message dialog with the given title and text. The OK
 * button dismisses it, and the dismiss listener then acts on the stored code, so the caller's
 * choice of code decides whether the list is refreshed or reset.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.widget.Button;

import com.evtanix.android.component.WithDrawalsCommon;
import com.evtanix.plat.android.HongtaSecurity.R;

public class WithDrawalsDialogTask implements Runnable {
	final WithDrawalsCommon common;
	final String title;
	final String message;
	final int code;

	public WithDrawalsDialogTask(WithDrawalsCommon common, String title,
			String message, int code) {
		this.common = common;
		this.title = title;
		this.message = message;
		this.code = code;
	}

	@Override
	public void run() {
		String btnOk = this.common.getResources().getString(R.string.button_ok);
		Dialog dialog = DialogFactory.createDialog(this.common.getContext(), title,
				message, btnOk);
		Button okBtn = (Button) dialog.findViewById(R.id.ok_btn);
		okBtn.setOnClickListener(new WithDrawalsDialogOkListener(this, dialog));
		dialog.setOnDismissListener(new WithDrawalsDialogDismissListener(this));
		dialog.show();
	}

}
