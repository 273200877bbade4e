package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.ggqq.StockOptionTransaction;

public class StockOptionConfirmSubmitClickListener implements View.OnClickListener {
    public StockOptionConfirmSubmitClickListener(StockOptionTransaction component, Dialog dialog) {
        this.transaction = component;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        // The request is sent before the dialog closes, and it is sent even when the dialog is
        // null.
        RequestDispatcher.sendRequestDefault(StockOptionTransaction.getFrame(), 
                StockOptionTransaction.getPageOrder(), StockOptionTransaction.getInstanceIdOf(this.transaction), "");
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }
    final Dialog dialog;

    final StockOptionTransaction transaction;
}
