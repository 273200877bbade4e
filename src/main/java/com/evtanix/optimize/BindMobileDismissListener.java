/*
 * Whatever closes the bind-mobile dialog, dismissal sends the same request with fixed arguments
 * through RequestDispatcher.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

class BindMobileDismissListener implements DialogInterface.OnDismissListener {
    final BindMobileDialogRunnable bindMobileTask;

    BindMobileDismissListener(BindMobileDialogRunnable bindMobileDialogRunnable) {
        this.bindMobileTask = bindMobileDialogRunnable;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        RequestDispatcher.requestDataB(4209, 1);
    }
}
