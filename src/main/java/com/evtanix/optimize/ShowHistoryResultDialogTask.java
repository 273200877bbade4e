/*
 * Shows a history result dialog with the given title and message and one OK button.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.WeituoHistoryQuery;
import com.evtanix.plat.android.HongtaSecurity.R;

public class ShowHistoryResultDialogTask implements Runnable {
    final WeituoHistoryQuery page;
    final String title;
    final String message;

    public ShowHistoryResultDialogTask(WeituoHistoryQuery page, String title,
                                       String message) {
        this.page = page;
        this.title = title;
        this.message = message;
    }

    @Override
    public void run() {
        Dialog dialog = DialogFactory.createDialog(page.getContext(), title, message,
                page.getResources().getString(R.string.button_ok));
        // However the dialog closes, HistoryDialogDismissListener runs and calls requestDataB with
        // 2611 again.
        dialog.setOnDismissListener(new HistoryDialogDismissListener(this));
        View okBtn = dialog.findViewById(R.id.ok_btn);
        // The OK click only closes the dialog. The follow-up request is left to the dismiss
        // listener, so it runs once each time the dialog closes.
        okBtn.setOnClickListener(new ConfirmDismissListener(this, dialog));
        dialog.show();
    }
}
