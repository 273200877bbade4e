/*
 * OK listener for LofWithDrawalsInfoDialogTask with an empty click body. AlertDialog closes itself
 * after the click, which runs LofWithDrawalsDismissHandler.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

class LofWithDrawalsOkListener implements DialogInterface.OnClickListener {
    final LofWithDrawalsInfoDialogTask task;

    LofWithDrawalsOkListener(LofWithDrawalsInfoDialogTask task) {
        this.task = task;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
