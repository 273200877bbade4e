package com.evtanix.optimize;

import android.app.Dialog;
import android.os.Message;

import com.evtanix.plat.android.Hexin;

/**
 * A dialog, or a message that makes one, waiting in the main activity's queue until no other
 * dialog shows. Priority 0 tip dialogs, 1 and 2 replace queued ones of the same priority, 3 page
 * dialogs.
 */
public class PendingMessage {

    final Hexin activity;
    final Dialog dialog;
    final Message message;
    public final int priority;

    public PendingMessage(Hexin activity, Dialog dialog, Message message, int priority) {
        this.activity = activity;
        this.dialog = dialog;
        this.message = message;
        this.priority = priority;
    }
}
