/*
 * Shows an alert with the given title, message and OK button, and hooks its dismissal to
 * GuangzhouQueryMessageDismissListener, so closing the alert requests the query data again. run()
 * builds and shows a dialog, so it belongs on the UI thread.
 */
package com.evtanix.optimize;

import android.app.AlertDialog;
import android.app.Dialog;

import com.evtanix.android.weituo.component.WeituoHistoryWeituoQueryguangzhou;
import com.evtanix.plat.android.HongtaSecurity.R;

public class GuangzhouQueryMessageDialogTask implements Runnable {
    final String title;
    final WeituoHistoryWeituoQueryguangzhou query;
    final String message;

    public GuangzhouQueryMessageDialogTask(WeituoHistoryWeituoQueryguangzhou weituoHistoryWeituoQueryguangzhou, String title, String message) {
        this.query = weituoHistoryWeituoQueryguangzhou;
        this.title = title;
        this.message = message;
    }

    @Override
    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.query.getContext());
        builder.setTitle(this.title);
        builder.setMessage(this.message);
        // With a null listener, OK only closes the dialog; the follow-up request comes from the
        // dismiss listener.
        builder.setPositiveButton(R.string.button_ok, null);
        Dialog dialog = builder.create();
        dialog.setOnDismissListener(new GuangzhouQueryMessageDismissListener(this));
        dialog.show();
    }
}
