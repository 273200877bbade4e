/*
 * Click handler that sends a request with ids 2617 and 1835, the transaction's instance id and an
 * empty parameter string, then closes the dialog it holds.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.hkstock.TransactionHKStockNew;

/**
 * 港股对话框点击监听,发送请求后关闭对话框
 */
public class HkDialogLogClickListener implements View.OnClickListener {
    final TransactionHKStockNew transaction;
    final Dialog dialog;

    public HkDialogLogClickListener(TransactionHKStockNew transaction, Dialog dialog) {
        this.transaction = transaction;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The request is dispatched before the null check, so it is sent even when there is no
        // dialog to dismiss.
        RequestDispatcher.sendRequestDefault(
            2617, 
            1835, 
            TransactionHKStockNew.getInstanceId(transaction), 
            "");
            
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
