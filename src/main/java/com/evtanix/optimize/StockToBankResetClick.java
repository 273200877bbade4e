/*
 * Reset handler for the stock-to-bank dialog. It sends two requests with the layout's instance id,
 * clears both input fields, and closes the dialog.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.WeiTuoStockToBankLayout;

public class StockToBankResetClick implements View.OnClickListener {
    final WeiTuoStockToBankLayout layout;
    final Dialog dialog;

    public StockToBankResetClick(WeiTuoStockToBankLayout newLayout, Dialog newDialog) {
        layout = newLayout;
        dialog = newDialog;
    }

    @Override
    public void onClick(View view) {
        String action = "reqctrl=" + 6014;
        RequestDispatcher.sendRequestDefault(2623, 1831, layout.getInstanceid(), action);
        action = "";
        // The requests go out in order: first 2623/1831 with reqctrl=6014, then 2621/1807 with an
        // empty action text.
        RequestDispatcher.sendRequestDefault(2621, 1807, layout.getInstanceid(), action);
        // setText(null) leaves each field showing empty text.
        WeiTuoStockToBankLayout.getFirstInput(layout).setText(null);
        WeiTuoStockToBankLayout.getSecondInput(layout).setText(null);
        dialog.dismiss();
    }
}
