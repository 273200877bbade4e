package com.evtanix.optimize;

import android.content.DialogInterface;

/**
 * Does nothing on dismissal, so only the OK button leads to a re-query.
 */
class HkUsWeiTuoInfoDismissListener implements DialogInterface.OnDismissListener {
    final HkUsWeiTuoInfoDialogRunnable runnable;
    HkUsWeiTuoInfoDismissListener(HkUsWeiTuoInfoDialogRunnable runnable) {
        this.runnable = runnable;
    }
    @Override
    public void onDismiss(DialogInterface d) {
    }
}
