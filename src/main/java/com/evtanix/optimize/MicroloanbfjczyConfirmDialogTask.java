/*
 * Builds and shows a confirm dialog for the WeituoMicroloanbfjczy page, with a title, a body text
 * and cancel and OK buttons. It runs as a Runnable because a Dialog has to be created and shown on
 * the UI thread.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

import com.evtanix.android.weituo.component.microloan.WeituoMicroloanbfjczy;
import com.evtanix.plat.android.HongtaSecurity.R;

public class MicroloanbfjczyConfirmDialogTask implements Runnable {
	final WeituoMicroloanbfjczy page;
	final String title;
	final String content;
	final int type;
	public MicroloanbfjczyConfirmDialogTask(WeituoMicroloanbfjczy page, String title, String content, int type) {
		this.page = page;
		this.title = title;
		this.content = content;
		this.type = type;
	}

	@Override
	public void run() {
		Dialog localDialog = new Dialog(page.getContext(), R.style.WeituoConfirmDialog);
		localDialog.setContentView(R.layout.component_repurchase_confirm);

		((TextView) localDialog.findViewById(R.id.weituo_confirm_type))
				.setText(title);

		TextView localTextView = (TextView) localDialog
				.findViewById(R.id.weituo_confirm_text);
		// Adds 3.4 px of extra spacing and doubles the line height of the body text.
		localTextView.setLineSpacing(3.4F, 2.0F);
		localTextView.setText(content);
		
		((Button) localDialog.findViewById(R.id.dialog_button_cancle)).setOnClickListener(new ConfirmDialogCancelListener(this,localDialog));
		
		((Button) localDialog.findViewById(R.id.dialog_button_ok)).setOnClickListener(new ConfirmDialogOkListener(this,localDialog));
		
		localDialog.show();
	}

}
