package com.evtanix.optimize;

import android.content.DialogInterface;

class WeituoLoginMessageDismissListener implements DialogInterface.OnDismissListener {
    final ShowMessageTask parent;

    WeituoLoginMessageDismissListener(final ShowMessageTask parent) {
        this.parent = parent;
    }

    /**
     * Runs on every dismissal. The follow-up request is sent only when isXYyyb is false.
     */
    public void onDismiss(final DialogInterface dialogInterface) {
        this.parent.login.skipAutoLogin = false;
        if (!this.parent.login.isXYyyb) {
            RequestDispatcher.submitTask(ProtocolIdUtil.buildRequest(null));
        }
    }
}
