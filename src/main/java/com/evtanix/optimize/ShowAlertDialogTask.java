/*
 * Shows a title-and-message alert on the history query page with one OK button, and passes its
 * closing to HistoryQueryAlertDismissListener.
 */
package com.evtanix.optimize;

import android.app.AlertDialog;
import android.app.Dialog;

import com.evtanix.android.weituo.component.WeituoHistoryQueryguangzhou;
import com.evtanix.plat.android.HongtaSecurity.R;

public class ShowAlertDialogTask implements Runnable {
    final WeituoHistoryQueryguangzhou page;
    final String title;
    final String message;

    public ShowAlertDialogTask(WeituoHistoryQueryguangzhou page,
                               String title, String message) {
        this.page = page;
        this.title = title;
        this.message = message;
    }

    @Override
    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                page.getContext());
        builder.setTitle(title);
        builder.setMessage(message);
        // With a null listener the OK button still closes the dialog, and that closing then
        // reaches the dismiss listener.
        builder.setPositiveButton(R.string.button_ok, null);
        Dialog dialog = builder.create();
        // The listener is set before show, so a close by the back key or by touching outside also
        // reaches it.
        dialog.setOnDismissListener(new HistoryQueryAlertDismissListener(this));
        dialog.show();
    }
}
