/*
 * Click handler that dismisses its dialog and, unlike CancelOrderDismissListener, calls nothing on
 * the entrust page first. A null dialog turns the click into a no-op.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.plxd.BatchOrderTodayEntrust;

/**
 * 关闭弹窗按钮点击事件监听
 */
public class CloseDialogClickListener3 implements View.OnClickListener {
    final BatchOrderTodayEntrust entrust;
    final Dialog dialog;

    public CloseDialogClickListener3(BatchOrderTodayEntrust entrust, Dialog dialog) {
        this.entrust = entrust;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
