/*
 * Closes the confirmation dialog built by LofJjrgConfirmDialogTask when its cancel button is
 * tapped, and sends no request.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

/**
 * 确认提示对话框取消按钮监听类
 */
class LofJjrgCancelListener implements View.OnClickListener {
    private final LofJjrgConfirmDialogTask task;
    private final Dialog dialog;

    LofJjrgCancelListener(LofJjrgConfirmDialogTask task, Dialog dialog) {
        this.task = task;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
