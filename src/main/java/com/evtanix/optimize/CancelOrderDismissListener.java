/*
 * Click handler that first calls handleConfirm on the stored entrust page and then dismisses the
 * dialog. When the dialog is null, neither step runs.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.plxd.BatchOrderTodayEntrust;

/**
 * 按钮点击事件监听（通知委托页面后弹窗消失）
 */
public class CancelOrderDismissListener implements View.OnClickListener {
    final BatchOrderTodayEntrust entrust;
    final Dialog dialog;

    public CancelOrderDismissListener(BatchOrderTodayEntrust entrust, Dialog dialog) {
        this.entrust = entrust;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog != null) {
            BatchOrderTodayEntrust.handleConfirm(entrust);
            dialog.dismiss();
        }
    }
}
