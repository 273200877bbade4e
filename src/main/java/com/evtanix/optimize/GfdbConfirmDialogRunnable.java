package com.evtanix.optimize;

import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

import com.evtanix.android.weituo.component.zjGfdb;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 打开确认对话框的任务
 */

public class GfdbConfirmDialogRunnable implements Runnable {
	
	/** 回购操作界面 */
	final zjGfdb panel;

	final String type, text;

	public GfdbConfirmDialogRunnable(zjGfdb panel,
			String type, String text) {
		this.panel = panel;
		this.type = type;
		this.text = text;
	}
	
	/**
	 * Creates a new dialog on every run, with type as the title and text as the body. Cancel only
	 * closes it; OK posts the confirm request and then closes it.
	 */
	public void run() {
    	Dialog mDialog = new Dialog(panel.getContext(),
    			R.style.WeituoConfirmDialog);
    	mDialog.setContentView(R.layout.component_repurchase_confirm);
        TextView type_title = (TextView) mDialog.findViewById(R.id.weituo_confirm_type);
        type_title.setText(type);
        TextView confirm_text = (TextView) mDialog.findViewById(R.id.weituo_confirm_text);
        // The line height is the normal height times 2.0 plus 3.4 px. Example: a 20 px line
        // becomes 43.4 px.
        confirm_text.setLineSpacing(3.4f, 2.0f);
        confirm_text.setText(text);
        Button button_error_cancle = (Button) mDialog.findViewById(R.id.dialog_button_cancle);
        button_error_cancle.setOnClickListener(new GfdbConfirmCancelListener(this, mDialog));
        Button button_error_ok = (Button) mDialog.findViewById(R.id.dialog_button_ok);
        button_error_ok.setOnClickListener(new GfdbConfirmOkListener(this, mDialog));
        mDialog.show();
	}
}
