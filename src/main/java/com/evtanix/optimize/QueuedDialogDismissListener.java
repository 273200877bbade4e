package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.plat.android.Hexin;

/**
 * A queued dialog of the main activity closed: the next one may show.
 */
public class QueuedDialogDismissListener implements DialogInterface.OnDismissListener {

    private final Hexin activity;

    public QueuedDialogDismissListener(Hexin activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.flushMessages();
    }
}
