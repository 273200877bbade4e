/*
 * Closes the dialog on any button click. The held task and the button index are kept, but onClick
 * reads neither of them.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

class CapitalAlertDismissListener implements DialogInterface.OnClickListener {

    final CapitalAlertTask task;

    CapitalAlertDismissListener(CapitalAlertTask alertTask) {
        task = alertTask;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
