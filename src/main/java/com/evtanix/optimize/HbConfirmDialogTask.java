package com.evtanix.optimize;

import android.app.Dialog;
import android.widget.Button;

import com.evtanix.android.weituo.component.jjphyw.JjphywJJHB;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * Runnable that shows a two-button confirmation dialog. The body is the URL string of a
 * MessageResponse and the title is the owner's dialog title. OK sends the follow-up request
 * through HbConfirmOkListener, while cancel only closes the dialog.
 */
public class HbConfirmDialogTask implements Runnable {
	final JjphywJJHB owner;
	final MessageResponse data;

	public HbConfirmDialogTask(JjphywJJHB owner, MessageResponse data) {
		this.owner = owner;
		this.data = data;
	}

	public void run() {
		// A null response or a null URL means no dialog is shown at all.
		if (this.data == null)
			return;
		String text = data.getUrl();
		if (text == null) {
			return;
		}
		String okText = owner.getResources().getString(
				R.string.button_ok);
		String cancelText = owner.getResources()
				.getString(
						R.string.button_cancel);
		// The factory takes the cancel text before the OK text.
		Dialog dialog = DialogFactory.createDialog(
				owner.getContext(), JjphywJJHB.getDialogTitle(owner), text,
				cancelText,
				okText);
		((Button) dialog.findViewById(R.id.ok_btn))
		.setOnClickListener(new HbConfirmOkListener(this, dialog));
		((Button) dialog
				.findViewById(R.id.cancel_btn))
				.setOnClickListener(new HbConfirmCancelListener(
						this, dialog));
		dialog.show();
	}
}
