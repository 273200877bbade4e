package com.evtanix.optimize;

import android.content.DialogInterface;

/**
 * Cancel handler that closes the dialog if present and sends no request.
 */
class WeituoHostNoticeCancelListener implements DialogInterface.OnClickListener {
    final WeituoHostNoticeDialogTask owner;

    WeituoHostNoticeCancelListener(final WeituoHostNoticeDialogTask owner) {
        this.owner = owner;
    }

    public void onClick(final DialogInterface dialogInterface, final int n) {
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
    }
}
