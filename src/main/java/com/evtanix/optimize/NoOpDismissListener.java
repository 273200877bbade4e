/*
 * Dismiss listener that takes no action; TwoButtonDialogTask installs it, so dismissing that
 * dialog runs no extra code.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

class NoOpDismissListener implements DialogInterface.OnDismissListener {
    final TwoButtonDialogTask task;

    NoOpDismissListener(TwoButtonDialogTask task) {
        this.task = task;
    }

    public void onDismiss(DialogInterface dialog) {
        // do nothing
    }
}
