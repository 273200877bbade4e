package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

/**
 * Cancel handler: it dismisses the dialog and sends no request.
 */
class DismissDialogListener11 implements View.OnClickListener {
    final Dialog dialog;

    final RepurchaseConfirmRunnable2 RepurchaseConfirmRunnable2;

    DismissDialogListener11(RepurchaseConfirmRunnable2 record_page, Dialog dialog) {
        this.RepurchaseConfirmRunnable2 = record_page;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
