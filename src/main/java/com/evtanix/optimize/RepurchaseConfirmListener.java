/*
 * Confirm-button listener: it sends a request with the confirm runnable's requestId and no
 * parameter text for the runnable's page, then posts message 8 to the page's handler and closes
 * the dialog.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.rzrq.GuoJinRzrqZjhk;

class RepurchaseConfirmListener implements View.OnClickListener {
    final Dialog dialog;

    final GuoJinZjhkConfirmRunnable confirmRunnable;

    RepurchaseConfirmListener(GuoJinZjhkConfirmRunnable record_page, Dialog dialog) {
        this.confirmRunnable = record_page;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        RequestDispatcher.sendRequestDefault(2604, confirmRunnable.requestId,
                GuoJinRzrqZjhk.getInstanceId(confirmRunnable.page), null);
        // sendEmptyMessage only queues message 8, so the dialog is dismissed before the handler
        // clears the fields.
        GuoJinRzrqZjhk.getHandler(confirmRunnable.page).sendEmptyMessage(8);
        dialog.dismiss();
    }
}
