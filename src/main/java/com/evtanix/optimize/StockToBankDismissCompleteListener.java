package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.WeiTuoStockToBankLayout;

/**
 * Notifies 2621 with 1 on dismissal, where StockToBankDismissListener sends 0.
 */
public class StockToBankDismissCompleteListener implements DialogInterface.OnDismissListener {
    final WeiTuoStockToBankLayout layout;

    public StockToBankDismissCompleteListener(WeiTuoStockToBankLayout newLayout) {
        layout = newLayout;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        RequestDispatcher.getCommService().notifyDismiss(2621, 1);
    }
}
