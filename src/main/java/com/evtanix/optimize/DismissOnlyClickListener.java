/*
 * Click handler that dismisses its dialog without a null check. It must therefore be built with a
 * non-null dialog, since onClick calls dismiss directly.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.plxd.BatchOrderTodayEntrust;

/**
 * 仅关闭弹窗按钮点击事件监听
 */
public class DismissOnlyClickListener implements View.OnClickListener {
    final BatchOrderTodayEntrust entrust;
    final Dialog dialog;

    public DismissOnlyClickListener(BatchOrderTodayEntrust entrust, Dialog dialog) {
        this.entrust = entrust;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
