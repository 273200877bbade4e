/*
 * Moves input focus when a dialog button is clicked, then closes the dialog. Action 1 focuses the
 * price field, action 2 the volume field, and any other action only closes the dialog.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.hkstock.TransactionHKStock;

public class StockFocusClickListener implements View.OnClickListener {
    final TransactionHKStock stock;
    final int action;
    final Dialog dialog;

    public StockFocusClickListener(TransactionHKStock stock, int action, Dialog dialog) {
        this.stock = stock;
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View arg0) {
        switch (action) {
            case 1:
                // Focus is cleared from the stock first, so the requested field takes it over from
                // whichever field held it.
                stock.clearFocus();
                TransactionHKStock.getPriceView(stock).requestFocus();
                break;
            case 2:
                stock.clearFocus();
                TransactionHKStock.getVolumeView(stock).requestFocus();
                break;
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
