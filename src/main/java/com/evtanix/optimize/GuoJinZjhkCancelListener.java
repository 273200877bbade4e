package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

/**
 * Cancel handler: it dismisses the dialog and sends no request.
 */
class GuoJinZjhkCancelListener implements View.OnClickListener {
    final Dialog dialog;

    final GuoJinZjhkConfirmRunnable confirmRunnable;

    GuoJinZjhkCancelListener(GuoJinZjhkConfirmRunnable record_page, Dialog dialog) {
        this.confirmRunnable = record_page;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
