package com.evtanix.optimize;

import android.app.Dialog;
import android.widget.Button;

import com.evtanix.android.weituo.component.jjphyw.JjphywJJHB;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * Runnable that shows a two-button prompt dialog with the given message. OK sends a one-control
 * request through HbPromptOkListener, and cancel only closes the dialog.
 */
public class HbPromptDialogTask implements Runnable {
	final JjphywJJHB owner;
	final String message;

	public HbPromptDialogTask(JjphywJJHB owner, String message) {
		this.owner = owner;
		this.message = message;
	}

	public void run() {
		String okText = owner.getResources().getString(
				R.string.button_ok);
		String cancelText = owner.getResources()
				.getString(
						R.string.button_cancel);
		// The title here is a fixed string, whereas HbConfirmDialogTask asks the owner for its
		// title. Cancel text comes before OK text.
		Dialog dialog = DialogFactory.createDialog(owner.getContext(),
				"提示", message, cancelText, okText);
		((Button) dialog.findViewById(R.id.ok_btn))
		.setOnClickListener(new HbPromptOkListener(this, dialog));
		((Button) dialog
				.findViewById(R.id.cancel_btn))
				.setOnClickListener(new HbPromptCancelListener(this, dialog));
		dialog.show();
	}
}
