/*
 * A click closes the dialog this listener was built with. A null dialog makes the click do
 * nothing, and the clicked view has no effect on the result.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

class MessageDialogClickListener implements View.OnClickListener {
    final ShowMessageDialogRunnable task;
    final Dialog dialog;

    MessageDialogClickListener(ShowMessageDialogRunnable showMessageDialogRunnable, Dialog dialog) {
        this.task = showMessageDialogRunnable;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
