package com.evtanix.optimize;

import android.app.AlertDialog;
import android.view.View;

import com.evtanix.android.weituo.component.rzrq.DbpplTransaction;

/**
 * 确认按钮点击事件监听
 */
public class DbpplConfirmClickListener implements View.OnClickListener {
    final DbpplTransaction transaction;
    final AlertDialog dialog;

    public DbpplConfirmClickListener(DbpplTransaction transaction, AlertDialog dialog) {
        this.transaction = transaction;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The order is submitted even when the dialog is null. Dismissal happens only after
        // submitOrder returns.
        DbpplTransaction.submitOrder(transaction);

        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
