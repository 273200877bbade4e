/*
 * Cancel handler for the stock-to-bank dialog. A click dismisses the given dialog, which lets any
 * dismiss listener attached to it run.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.WeiTuoStockToBankLayout;

public class StockToBankCancelClick implements View.OnClickListener {
    final WeiTuoStockToBankLayout layout;
    final Dialog dialog;

    public StockToBankCancelClick(WeiTuoStockToBankLayout newLayout, Dialog newDialog) {
        layout = newLayout;
        dialog = newDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
