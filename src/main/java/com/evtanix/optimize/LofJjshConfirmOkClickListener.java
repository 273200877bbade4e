package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.lof.LOFjjsh;

class LofJjshConfirmOkClickListener implements View.OnClickListener {
    final LofJjshConfirmDialogTask task;
    final Dialog dialog;
    LofJjshConfirmOkClickListener(LofJjshConfirmDialogTask task, Dialog dialog) {
        this.task = task;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Sends the request with no extra parameters before dismissing. SendRequestClickListener
        // sends the same request but adds a reqtype.
        RequestDispatcher.sendRequestDefault(LOFjjsh.FRAME, LOFjjsh.PAGE_SUBMIT, LOFjjsh.getPageInstanceId(task.host), (String)null);
        dialog.dismiss();
    }
}
