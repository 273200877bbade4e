package com.evtanix.optimize;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.evtanix.android.weituo.component.microloan.MicroLoanChedan;
import com.evtanix.plat.android.HongtaSecurity.R;

// 显示撤单确认对话框
public class MicroLoanChedanConfirmDialogTask implements Runnable {
	final MicroLoanChedan owner;
	final String title;
	final String message;

	public MicroLoanChedanConfirmDialogTask(MicroLoanChedan chedan1, String titleText, String msgText) {
		owner = chedan1;
		title = titleText;
		message = msgText;
	}

	/**
	 * Builds and shows a dialog, so it must run on the UI thread.
	 */
	@Override
	public void run() {
		Context ctx = owner.getContext();
        Dialog confirmDialog = new Dialog(ctx, R.style.WeituoConfirmDialog);
		// The layout must contain the title, text and both button ids, or the lookups return null.
		confirmDialog.setContentView(R.layout.component_repurchase_confirm);
		TextView titleView = (TextView) confirmDialog.findViewById(R.id.weituo_confirm_type);
		titleView.setText(title);
        TextView msgView = (TextView) confirmDialog.findViewById(R.id.weituo_confirm_text);
        // Adds 3.4 px to each line and doubles the line height.
        msgView.setLineSpacing(3.4f, 2);
		msgView.setText(message);
		Button cancelBtn = (Button) confirmDialog.findViewById(R.id.dialog_button_cancle);
		// Cancel only closes; both listeners receive this task and the dialog.
		cancelBtn.setOnClickListener(new ChedanCancelClickListener(this, confirmDialog));
		Button okBtn = (Button) confirmDialog.findViewById(R.id.dialog_button_ok);
		okBtn.setOnClickListener(new ChedanConfirmClickListener(this, confirmDialog));
		confirmDialog.show();
	}
}
