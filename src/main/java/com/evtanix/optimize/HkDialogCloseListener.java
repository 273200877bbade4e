/*
 * Click listener whose only effect is to dismiss the dialog passed to its constructor; the click
 * is a no-op when that dialog is null.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.hkstock.TransactionHKStockNew;

/**
 * 港股对话框关闭监听
 */
public class HkDialogCloseListener implements View.OnClickListener {
    final TransactionHKStockNew transaction;
    final Dialog dialog;

    public HkDialogCloseListener(TransactionHKStockNew transaction, Dialog dialog) {
        this.transaction = transaction;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // A null dialog is allowed at construction, so the click has to check for it.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
