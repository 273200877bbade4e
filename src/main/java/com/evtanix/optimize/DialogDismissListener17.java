package com.evtanix.optimize;

import android.content.DialogInterface;

/**
 * Does nothing on dismissal, so only the OK button leads to a re-query.
 */
class DialogDismissListener17 implements DialogInterface.OnDismissListener {
    final ShowDialogRunnable5 runnable;
    DialogDismissListener17(ShowDialogRunnable5 runnable) {
        this.runnable = runnable;
    }
    @Override
    public void onDismiss(DialogInterface d) {
    }
}
