/*
 * Dismiss listener that calls requestDataB with 2621 and 0, whatever the dialog or the held layout
 * contain.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.WeiTuoStockToBankLayout;

public class StockToBankDismissListener implements DialogInterface.OnDismissListener {
    final WeiTuoStockToBankLayout layout;

    public StockToBankDismissListener(WeiTuoStockToBankLayout newLayout) {
        layout = newLayout;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        RequestDispatcher.requestDataB(2621, 0);
    }
}
