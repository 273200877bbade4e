/*
 * Pressing the view dismisses the dialog given at construction and does nothing else; no request
 * is sent.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

class ConfirmDialogDismissListener implements View.OnClickListener {
    final ShowConfirmDialogRunnable owner;
    final Dialog dialog;

    ConfirmDialogDismissListener(ShowConfirmDialogRunnable owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
