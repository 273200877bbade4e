package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.hkstock.TransactionHKStockNew;

/**
 * 港股焦点点击监听
 */
public class HkFocusClickListener implements View.OnClickListener {
    final int action;
    final TransactionHKStockNew transaction;
    final Dialog dialog;

    public HkFocusClickListener(TransactionHKStockNew transaction, int action, Dialog dialog) {
        this.transaction = transaction;
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Action 1 moves focus to getPriceEdit's view and action 2 to getAmountEdit's; other values skip the focus
        // change. Focus is cleared first, and the dialog is dismissed in every case.
        switch (action) {
            case 1:
                transaction.clearFocus();
                TransactionHKStockNew.getPriceEdit(transaction).requestFocus();
                break;
            case 2:
                transaction.clearFocus();
                TransactionHKStockNew.getAmountEdit(transaction).requestFocus();
                break;
            default:
                break;
        }
        
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
