package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.ggqq.StockOptionTransaction;

public class StockOptionConfirmDismissListener implements DialogInterface.OnDismissListener {
    public StockOptionConfirmDismissListener(StockOptionTransaction component) {
        this.transaction = component;
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs however the dialog is closed, since this is a dismiss listener rather than a button
        // handler.
        StockOptionTransaction.scrollToTop(this.transaction);
    }
    final StockOptionTransaction transaction;
}
