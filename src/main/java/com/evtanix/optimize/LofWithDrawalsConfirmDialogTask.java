/*
 * Builds and shows the withdrawal confirmation dialog for an LOFWithDrawals page. OK sends the
 * withdrawal through LofWithDrawalsConfirmListener, and cancel only closes. Both paths end in
 * dismissal, so LofWithDrawalsDismissStatsListener issues its 3129 request after either choice.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.widget.Button;

import com.evtanix.android.weituo.component.lof.LOFWithDrawals;
import com.evtanix.plat.android.HongtaSecurity.R;

public class LofWithDrawalsConfirmDialogTask implements Runnable {
    final LOFWithDrawals drawals;
    final String title;
    final String message;

    public LofWithDrawalsConfirmDialogTask(LOFWithDrawals drawals, String title, String message) {
        this.drawals = drawals;
        this.title = title;
        this.message = message;
    }

    public void run() {
        String okText = drawals.getResources().getString(R.string.label_ok_key);
        String cancelText = drawals.getResources().getString(R.string.button_cancel);
        // Labels are passed cancel text first, then OK text, matching LofJjrgConfirmDialogTask.
        Dialog dialog = DialogFactory.createDialog(drawals.getContext(), this.title, this.message, cancelText, okText);
        Button cancelBtn = (Button) dialog.findViewById(R.id.cancel_btn);
        cancelBtn.setOnClickListener(new LofWithDrawalsCancelListener(this, dialog));
        Button okBtn = (Button) dialog.findViewById(R.id.ok_btn);
        okBtn.setOnClickListener(new LofWithDrawalsConfirmListener(this, dialog));
        // A dismiss listener runs on every dismissal, including a cancel, so the 3129 request
        // follows any way the dialog closes.
        dialog.setOnDismissListener(new LofWithDrawalsDismissStatsListener(this));
        dialog.show();
    }
}
