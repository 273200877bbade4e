package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.plxd.BatchOrderTodayEntrust;

/**
 * 按钮点击事件监听（发送请求，弹窗消失）
 */
public class RequestDismissClickListener implements View.OnClickListener {
    final BatchOrderTodayEntrust entrust;
    final Dialog dialog;

    public RequestDismissClickListener(BatchOrderTodayEntrust entrust, Dialog dialog) {
        this.entrust = entrust;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The request is sent before dismissal, and the dialog is not null-checked, so it must be
        // non-null.
        RequestDispatcher.request(2610, 22303, BatchOrderTodayEntrust.getQueryInstanceId(entrust), null);
        dialog.dismiss();
    }
}
