package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

/**
 * Cancel handler: closes the dialog and sends nothing.
 */
class DialogDismissListener implements View.OnClickListener {
    final ShowRepurchaseConfirmRunnable owner;
    final Dialog dialog;

    DialogDismissListener(ShowRepurchaseConfirmRunnable owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
