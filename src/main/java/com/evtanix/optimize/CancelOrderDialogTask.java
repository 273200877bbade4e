/*
 * Builds and shows a confirmation dialog for cancelling an order, using the text of a
 * MessageResponse as its body. The OK button gets a CancelConfirmClickListener, which sends the
 * withdrawal-detail request. The cancel button gets a CancelDismissClickListener, and both
 * listeners share this task and the dialog.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.widget.Button;

import com.evtanix.android.weituo.component.dzjy.BlockTradingWithDrawals;
import com.evtanix.plat.android.HongtaSecurity.R;

public class CancelOrderDialogTask implements Runnable {
	final MessageResponse order;
	final BlockTradingWithDrawals drawals;

	public CancelOrderDialogTask(BlockTradingWithDrawals drawals, MessageResponse order) {
		this.drawals = drawals;
		this.order = order;
	}

	@Override
	public void run() {
		// The dialog body comes from getUrl(); when it is null, no dialog is created.
		String content = order.getUrl();
		if (content != null) {
			String okText = drawals.getResources().getString(R.string.label_ok_key);
			String cancelText = drawals.getResources().getString(R.string.button_cancel);
			// The cancel text is passed before the OK text, and the factory's layout must contain
			// ok_btn and cancel_btn, since their buttons are looked up by those ids.
			Dialog dialog = DialogFactory
					.createDialog(drawals.getContext(), "撤单确认", content, cancelText, okText);
			((Button) dialog.findViewById(R.id.ok_btn)).setOnClickListener(new CancelConfirmClickListener(this, dialog));
			((Button) dialog.findViewById(R.id.cancel_btn)).setOnClickListener(new CancelDismissClickListener(this,
					dialog));
			dialog.show();
		}
	}
}
