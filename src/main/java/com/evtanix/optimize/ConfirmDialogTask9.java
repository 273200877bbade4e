/*
 * Builds and shows a confirm dialog that shows the given title and content text. It is a Runnable,
 * so the caller chooses the thread it runs on. The cancel button gets CancelDialogListener5, which
 * dismisses the dialog. The OK button gets EmptyClickListener, so pressing OK leaves the dialog
 * open.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

import com.evtanix.android.weituo.component.xgsgnew.XinguShengouToday;
import com.evtanix.plat.android.HongtaSecurity.R;

public class ConfirmDialogTask9 implements Runnable {
    final XinguShengouToday today;
    final String title;
    final String content;

    public ConfirmDialogTask9(XinguShengouToday today, String title, String content) {
        this.today = today;
        this.title = title;
        this.content = content;
    }

    @Override
    public void run() {
        Dialog dialog = new Dialog(today.getContext(),
                R.style.WeituoConfirmDialog);
        dialog.setContentView(R.layout.component_repurchase_confirm);

        ((TextView) dialog.findViewById(R.id.weituo_confirm_type))
                .setText(title);
        TextView mTextView = (TextView) dialog
                .findViewById(R.id.weituo_confirm_text);
        // Android's setLineSpacing(add, mult) makes each line's height its normal height times 2,
        // plus 3.4 pixels.
        mTextView.setLineSpacing(3.4f, 2f);
        mTextView.setText(content);

        Button cancleBtn = (Button) dialog
                .findViewById(R.id.dialog_button_cancle);
        cancleBtn.setOnClickListener(new CancelDialogListener5(this,dialog));

        Button okBtn = (Button) dialog.findViewById(R.id.dialog_button_ok);
        okBtn.setOnClickListener(new EmptyClickListener(this));
        dialog.show();
    }
}
