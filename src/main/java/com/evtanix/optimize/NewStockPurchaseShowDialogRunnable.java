package com.evtanix.optimize;

import android.app.Dialog;

import com.evtanix.android.component.zheshang.NewStockPurchase;

public class NewStockPurchaseShowDialogRunnable implements Runnable {
    final NewStockPurchase purchase;
    final Dialog dialog;

    public NewStockPurchaseShowDialogRunnable(NewStockPurchase master, Dialog dialog) {
        purchase = master;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.show();
    }
}
