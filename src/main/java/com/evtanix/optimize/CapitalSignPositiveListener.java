/*
 * OK handler for the agreement dialog. After dismissing, it hands a CapitalSignRunnable to the
 * owner's post method instead of submitting inside the click callback. A null dialog makes the
 * click do nothing.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

class CapitalSignPositiveListener implements DialogInterface.OnClickListener {

    final CapitalSignDialogTask task;

    CapitalSignPositiveListener(CapitalSignDialogTask dialogTask) {
        task = dialogTask;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.dismiss();
            task.owner.post(new CapitalSignRunnable(this));
        }
    }
}
