package com.evtanix.optimize;

import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

import com.evtanix.android.weituo.component.rzrq.GuoJinRzrqZjhk;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 对话框显示逻辑
 */
public class GuoJinZjhkConfirmRunnable implements Runnable {

    final int requestId;
    final String confirmType;
    final String confirmText;
    final GuoJinRzrqZjhk page;

    public GuoJinZjhkConfirmRunnable(GuoJinRzrqZjhk page, String confirmType, String confirmText, int requestId) {
        this.page = page;
        this.confirmType = confirmType;
        this.confirmText = confirmText;
        this.requestId = requestId;
    }

    @Override
    public void run() {
        // Builds, fills and shows the confirm dialog. It creates views, so it must run on the UI
        // thread, which is why it is a Runnable.
        Dialog confirm_dialog = new Dialog(page.getContext(), R.style.WeituoConfirmDialog);
        confirm_dialog.setContentView(R.layout.component_repurchase_confirm);
        TextView confirm_title = (TextView) confirm_dialog.findViewById(R.id.weituo_confirm_type);
        confirm_title.setText(confirmType);
        TextView confirm_text = (TextView) confirm_dialog.findViewById(R.id.weituo_confirm_text);
        // Each line is twice the font's normal height plus 3.4 px.
        confirm_text.setLineSpacing(3.4f, 2.0f);
        confirm_text.setText(confirmText);

        // The cancel button only closes the dialog. Only the OK button below sends the request.
        Button confirm_button = (Button) confirm_dialog.findViewById(R.id.dialog_button_cancle);
        confirm_button.setOnClickListener(new GuoJinZjhkCancelListener(this, confirm_dialog));

        Button btnOK = (Button) confirm_dialog.findViewById(R.id.dialog_button_ok);
        btnOK.setOnClickListener(new RepurchaseConfirmListener(this, confirm_dialog));
        confirm_dialog.show();
    }

}
