/*
 * Dialog click listener with an empty onClick, so a click has no effect beyond what the dialog
 * itself does.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.ggqq.StockOptionBDStockList;

public class BdNoOpClickListener implements DialogInterface.OnClickListener {
    final StockOptionBDStockList list;

    public BdNoOpClickListener(StockOptionBDStockList list) {
        this.list = list;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
