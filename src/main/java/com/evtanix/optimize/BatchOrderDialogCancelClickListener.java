package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.plxd.BatchOrderTransaction;

/**
 * 点击事件监听（弹窗）
 */
public class BatchOrderDialogCancelClickListener implements View.OnClickListener {
    final BatchOrderTransaction transaction;
    final Dialog dialog;

    public BatchOrderDialogCancelClickListener(BatchOrderTransaction transaction, Dialog dialog) {
        this.transaction = transaction;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismiss only: a null dialog makes the click do nothing, and the transaction is held but
        // unused.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
