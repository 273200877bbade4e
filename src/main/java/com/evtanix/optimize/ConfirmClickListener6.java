package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.hkstock.WithDrawalsHK;

class ConfirmClickListener6 implements View.OnClickListener {
    final ConfirmDialogTask6 task;
    final Dialog dialog;

    ConfirmClickListener6(ConfirmDialogTask6 task, Dialog dialog) {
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
