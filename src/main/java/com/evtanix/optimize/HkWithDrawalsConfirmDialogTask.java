package com.evtanix.optimize;

import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

import com.evtanix.android.weituo.component.hkstock.WithDrawalsHK;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * Confirmation dialog for cancelling an order. OK cancels and then dismisses; the cancel button
 * only dismisses. Either way, the dismiss listener sends a command afterwards.
 */
public class HkWithDrawalsConfirmDialogTask implements Runnable {
    final WithDrawalsHK withDrawals;
    final String type;
    final String text;

    public HkWithDrawalsConfirmDialogTask(WithDrawalsHK withDrawals, String type, String text) {
        this.withDrawals = withDrawals;
        this.type = type;
        this.text = text;
    }

    public void run() {
        Dialog dialog = new Dialog(this.withDrawals.getContext(), R.style.WeituoConfirmDialog);
        dialog.setContentView(R.layout.component_weituo_with_drawals);
        ((TextView)dialog.findViewById(R.id.weituo_confirm_type)).setText(type);
        ((TextView)dialog.findViewById(R.id.weituo_confirm_text)).setText(text);
        ((Button)dialog.findViewById(R.id.dialog_button_cancle)).setOnClickListener(new HkWithDrawalsDismissClickListener(this, dialog));
        ((Button)dialog.findViewById(R.id.dialog_button_ok)).setOnClickListener(new HkWithDrawalsConfirmClickListener(this, dialog));
        // Runs on every way of closing the dialog, including both buttons and the back key. The
        // follow-up command is sent whether or not the order was cancelled.
        dialog.setOnDismissListener(new HkWithDrawalsConfirmDismissListener(this));
        dialog.show();
    }
}
