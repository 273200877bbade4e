/*
 * On click, dismisses the dialog supplied at construction if there is one; nothing is done with
 * the clicked view or the stored transaction in that path.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.hkstock.TransactionHKStockNew;

/**
 * 港股对话框关闭监听
 */
public class HkDialogDismissListener implements View.OnClickListener {
    final TransactionHKStockNew transaction;
    final Dialog dialog;

    public HkDialogDismissListener(TransactionHKStockNew transaction, Dialog dialog) {
        this.transaction = transaction;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Skipping a null dialog makes the click harmless when none was supplied.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
