package com.evtanix.optimize;

import android.app.Dialog;

import com.evtanix.plat.android.Hexin;

/**
 * Shows the next queued dialog of the main activity: a queued dialog directly, a queued message
 * through the activity's handler (which builds the dialog). The next one follows when it closes.
 */
public class DialogShowTask implements Runnable {

    private final Hexin activity;

    public DialogShowTask(Hexin activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || !activity.canShowDialog()) {
            return;
        }
        PendingMessage next = activity.pollMessage();
        if (next == null) {
            return;
        }
        if (next.dialog != null) {
            Dialog dialog = next.dialog;
            dialog.setOnDismissListener(new QueuedDialogDismissListener(activity));
            activity.setPendingDialog(dialog);
            dialog.show();
        } else if (next.message != null) {
            activity.getMessageHandler().sendMessage(next.message);
        }
    }
}
