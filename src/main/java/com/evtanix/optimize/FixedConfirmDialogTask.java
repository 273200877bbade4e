/*
 * Builds a confirmation dialog from a layout with a custom style and fills its type and message
 * text views with the given strings. It then attaches cancel and OK listeners, each of which
 * dismisses the dialog handed to it, and shows the dialog.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

import com.evtanix.android.weituo.component.kfsjj.KFSJJxzxy;
import com.evtanix.plat.android.HongtaSecurity.R;

public class FixedConfirmDialogTask implements Runnable {

	final KFSJJxzxy host;
	final String typeText;
	final String messageText;

	public FixedConfirmDialogTask(KFSJJxzxy host, String type, String message) {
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
		// Each line's height is doubled and 3.4 pixels are added, which spaces out long
		// confirmation text.
		weituo_confirm_text.setLineSpacing(3.4f, 2.0f);
		weituo_confirm_text.setText(messageText);

		Button closeBtn = (Button) dialogx
				.findViewById(R.id.dialog_button_cancle);
		// The listeners receive the dialog itself, so they can dismiss it without the task keeping
		// it in a field.
		closeBtn.setOnClickListener(new FixedConfirmCancelListener(this, dialogx));

		Button apply = (Button) dialogx.findViewById(R.id.dialog_button_ok);
		apply.setOnClickListener(new FixedConfirmOkListener(this, dialogx));

		dialogx.show();
	}

}
