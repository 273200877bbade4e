package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.plxd.BatchOrderTransaction;

/**
 * 弹窗关闭监听
 */
public class BatchOrderConfirmDismissListener implements DialogInterface.OnDismissListener {
    final BatchOrderTransaction transaction;

    public BatchOrderConfirmDismissListener(BatchOrderTransaction transaction) {
        this.transaction = transaction;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The other button is re-enabled only when a confirm button exists. The frame state is set
        // on every dismiss.
        if (BatchOrderTransaction.getConfirmButton(transaction) != null) {
            BatchOrderTransaction.getButtonToEnable(transaction).setClickable(true);
        }

        RequestDispatcher.requestDataB(2604, 1);
    }
}
