/*
 * Cancel handler for the agreement dialog. It only dismisses, and it reads neither the held task
 * nor the button index.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

class CapitalSignNegativeListener implements DialogInterface.OnClickListener {

    final CapitalSignDialogTask task;

    CapitalSignNegativeListener(CapitalSignDialogTask dialogTask) {
        task = dialogTask;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
