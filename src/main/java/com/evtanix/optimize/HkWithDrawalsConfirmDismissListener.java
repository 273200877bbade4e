package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.hkstock.WithDrawalsHK;

class HkWithDrawalsConfirmDismissListener implements DialogInterface.OnDismissListener {
    final HkWithDrawalsConfirmDialogTask task;

    HkWithDrawalsConfirmDismissListener(HkWithDrawalsConfirmDialogTask task) {
        this.task = task;
    }

    /**
     * Sends command 3184 with the page's withdrawals code on every dismissal, whichever button
     * closed the dialog.
     */
    public void onDismiss(DialogInterface dialog) {
        RequestDispatcher.requestDataB(3184,
                WithDrawalsHK.getWithDrawalsCode(this.task.withDrawals));
    }
}
