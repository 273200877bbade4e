/*
 * Dialog dismiss callback for a StockOptionBDStockList dialog. Each time the dialog closes, by any
 * means, it fires a new data request through RequestDispatcher.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.ggqq.StockOptionBDStockList;

public class BdDismissListener implements DialogInterface.OnDismissListener {
    final StockOptionBDStockList list;

    public BdDismissListener(StockOptionBDStockList list) {
        this.list = list;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Runs on every dismiss, whichever button or action closed the dialog.
        RequestDispatcher.requestDataB(2605, 1);
    }
}
