package com.evtanix.optimize;

import android.app.Dialog;

import com.evtanix.android.component.zheshang.NewStockPurchase;

public class ShowDialogRunnable3 implements Runnable {
    final NewStockPurchase purchase;
    final Dialog dialog;

    public ShowDialogRunnable3(NewStockPurchase master, Dialog dialog) {
        purchase = master;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.show();
    }
}
