/*
 * Handles the OK button of the dialog from LofJjrgConfirmDialogTask.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.lof.LOFjjrg;

/**
 * 基金认购确认提醒对话框确认按钮点击监听类
 */
class LofJjrgOkListener implements View.OnClickListener {
    private final LofJjrgConfirmDialogTask task;
    private final Dialog dialog;

    LofJjrgOkListener(LofJjrgConfirmDialogTask task, Dialog dialog) {
        this.task = task;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        // Sends request 2633 with null data to the submit page id read at click time, then
        // dismisses the dialog. LofJjrgRequestListener sends "reqtype=262144" to the same id
        // instead.
        RequestDispatcher.sendRequestDefault(2633,
                LOFjjrg.getSubmitPageId(this.task.fjjrg),
                LOFjjrg.getInstanceId(this.task.fjjrg),
                null);
        dialog.dismiss();
    }
}
