/*
 * Dialog click listener whose onClick does nothing; it only keeps the
 * WithDrawalsHKMessageDialogTask that created it.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {
    final WithDrawalsHKMessageDialogTask task;

    NoOpClickListener(WithDrawalsHKMessageDialogTask task) {
        this.task = task;
    }

    public void onClick(DialogInterface dialog, int which) {
        // do nothing
    }
}
