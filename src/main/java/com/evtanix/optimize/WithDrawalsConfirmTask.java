/*
 * When run, builds and shows a two-button confirm dialog for a withdrawal. OK confirms through the
 * withdrawals component and closes the dialog, while Cancel only closes it. Closing the dialog by
 * either button triggers a dismiss listener that sends a follow-up request.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.widget.Button;

import com.evtanix.android.component.WithDrawalsCommon;
import com.evtanix.plat.android.HongtaSecurity.R;

public class WithDrawalsConfirmTask implements Runnable {
	final WithDrawalsCommon common;
	final String title;
	final String message;

	public WithDrawalsConfirmTask(WithDrawalsCommon common, String title,
			String message) {
		this.common = common;
		this.title = title;
		this.message = message;
	}

	@Override
	public void run() {
		String btnOk = this.common.getResources().getString(
				R.string.label_ok_key);
		String btnCancel = this.common.getResources().getString(
				R.string.button_cancel);
		Dialog dialog = DialogFactory.createDialog(common.getContext(), title, message,
				btnCancel, btnOk);

		// The dialog built by DialogFactory must contain the ok_btn and cancel_btn ids, or these
		// lookups return null and setting the listeners fails.
		Button okBtn = (Button) dialog.findViewById(R.id.ok_btn);
		okBtn.setOnClickListener(new WithDrawalsConfirmOkListener(this, dialog));

		Button cancelBtn = (Button) dialog.findViewById(R.id.cancel_btn);
		cancelBtn.setOnClickListener(new WithDrawalsConfirmCancelListener(this,
				dialog));

		dialog.setOnDismissListener(new WithDrawalsConfirmDismissListener(this));
		dialog.show();
	}

}
