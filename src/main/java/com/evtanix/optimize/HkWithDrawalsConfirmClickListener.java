package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.hkstock.WithDrawalsHK;

class HkWithDrawalsConfirmClickListener implements View.OnClickListener {
    final HkWithDrawalsConfirmDialogTask task;
    final Dialog dialog;

    HkWithDrawalsConfirmClickListener(HkWithDrawalsConfirmDialogTask task, Dialog dialog) {
        this.task = task;
        this.dialog = dialog;
    }

    /**
     * The cancel call comes before dismissal, so the dismiss listener's command is sent only after
     * cancelOrder returns.
     */
    public void onClick(View v) {
        WithDrawalsHK.cancelOrder(this.task.withDrawals);
        this.dialog.dismiss();
    }
}
