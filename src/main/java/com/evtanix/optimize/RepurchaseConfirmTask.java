/*
 * Builds a confirmation dialog with a custom style from the repurchase layout for a KFSJJxyxg host
 * and puts the given type and message into its two text views. It hands the dialog to separate
 * cancel and OK listeners and then shows it.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

import com.evtanix.android.weituo.component.kfsjj.KFSJJxyxg;
import com.evtanix.plat.android.HongtaSecurity.R;

public class RepurchaseConfirmTask implements Runnable {

	final KFSJJxyxg host;
	final String typeText;
	final String messageText;

	public RepurchaseConfirmTask(KFSJJxyxg host, String type, String message) {
		this.host = host;
		this.typeText = type;
		this.messageText = message;
	}

	@Override
	public void run() {
		final Dialog dialogx = new Dialog(host.getContext(),
				R.style.WeituoConfirmDialog);
		dialogx.setContentView(R.layout.component_repurchase_confirm);

		final TextView weituo_confirm_type = (TextView) dialogx
				.findViewById(R.id.weituo_confirm_type);
		weituo_confirm_type.setText(typeText);
		TextView weituo_confirm_text = (TextView) dialogx
				.findViewById(R.id.weituo_confirm_text);
		// Each line's height is doubled and 3.4 pixels are added, which spaces out the message.
		weituo_confirm_text.setLineSpacing(3.4f, 2.0f);
		weituo_confirm_text.setText(messageText);

		Button closeBtn = (Button) dialogx
				.findViewById(R.id.dialog_button_cancle);
		// Both listeners receive this task and the dialog, which gives them access to the host and
		// lets them act on the dialog.
		closeBtn.setOnClickListener(new KfsjjXyxgConfirmCancelListener(this, dialogx));

		Button apply = (Button) dialogx.findViewById(R.id.dialog_button_ok);
		apply.setOnClickListener(new KfsjjXyxgConfirmOkListener(this, dialogx));

		dialogx.show();
	}

}
