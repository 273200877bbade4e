/*
 * Shows an error dialog built by DialogFactory with the given title, message and an OK label from
 * resources, and ties closing it to a data reload. The ok_btn button only dismisses the dialog;
 * WeituoQueryErrorDismissListener does the reload on any dismissal. run() shows a dialog, so it
 * belongs on the UI thread.
 */
package com.evtanix.optimize;

import android.app.Dialog;

import com.evtanix.android.weituo.component.WeituoHistoryWeituoQuery;
import com.evtanix.plat.android.HongtaSecurity.R;

public class WeituoQueryErrorDialogTask implements Runnable {
    final WeituoHistoryWeituoQuery query;
    final String title;
    final String message;

    public WeituoQueryErrorDialogTask(WeituoHistoryWeituoQuery weituoHistoryWeituoQuery, String title, String message) {
        this.query = weituoHistoryWeituoQuery;
        this.title = title;
        this.message = message;
    }

    @Override
    public void run() {
        Dialog dialog = DialogFactory.createDialog(this.query.getContext(), this.title, this.message, this.query.getResources().getString(R.string.button_ok));
        dialog.setOnDismissListener(new WeituoQueryErrorDismissListener(this));
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new WeituoQueryDialogOkClickListener(this, dialog));
        dialog.show();
    }
}
