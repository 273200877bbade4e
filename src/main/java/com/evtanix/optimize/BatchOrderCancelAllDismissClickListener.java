package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.plxd.BatchOrderTodayEntrust;

/**
 * 弹窗关闭
 */
public class BatchOrderCancelAllDismissClickListener implements View.OnClickListener {
    final BatchOrderTodayEntrust entrust;
    final Dialog dialog;
    public BatchOrderCancelAllDismissClickListener(BatchOrderTodayEntrust entrust, Dialog dialog) {
        this.entrust = entrust;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // A null dialog makes the click do nothing; the entrust field is kept but never read here.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
