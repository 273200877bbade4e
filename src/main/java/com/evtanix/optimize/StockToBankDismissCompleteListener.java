/*
 * Dismiss listener that calls requestDataB with 2621 and 1, the same first number the
 * stock-to-bank confirm and reset handlers send under.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.WeiTuoStockToBankLayout;

public class StockToBankDismissCompleteListener implements DialogInterface.OnDismissListener {
    final WeiTuoStockToBankLayout layout;

    public StockToBankDismissCompleteListener(WeiTuoStockToBankLayout newLayout) {
        layout = newLayout;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        RequestDispatcher.requestDataB(2621, 1);
    }
}
