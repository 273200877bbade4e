/*
 * Cancel-button listener for the permission dialog. It first clears the dialog's dismiss listener,
 * so closing the dialog fires no dismiss callback, and then dismisses it without sending any
 * request.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

class PermissionDialogCancelListener implements View.OnClickListener {
    final ShiWanPermissionRequester presenter;
    final Dialog dialog;

    PermissionDialogCancelListener(ShiWanPermissionRequester requester, Dialog dialog) {
        this.presenter = requester;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.setOnDismissListener(null);
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
