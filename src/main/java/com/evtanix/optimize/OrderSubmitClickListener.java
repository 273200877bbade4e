/*
 * Sends the order request when the confirm view is clicked. Buy mode sends a two-control request
 * and any other mode sends a one-control request, both tagged with the stock's instance id.
 * Afterwards the stock is told the order went out, its inputs are cleared, its stock info is set
 * to null and the dialog is closed.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.hkstock.TransactionHKStock;

public class OrderSubmitClickListener implements View.OnClickListener {
    final TransactionHKStock stock;
    final Dialog dialog;

    public OrderSubmitClickListener(TransactionHKStock stock, Dialog dialog) {
        this.stock = stock;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View arg0) {
        // The order button is made clickable again before the request goes out, so it can be
        // pressed once more after this dialog closes.
        TransactionHKStock.getOrderButton(stock).setClickable(true);
        String state;
        if (TransactionHKStock.isBuyMode(stock)) {
            state = "reqctrl=2001\nctrlcount=2\nctrlid_0=36641\nctrlvalue_0=1\nctrlid_1=2213\nctrlvalue_1=ggt";
            RequestDispatcher.sendRequestDefault(2617,
                    1820,
                    TransactionHKStock.getInstanceId(stock),
                    state);
        } else {
            state = "reqctrl=4626\nctrlcount=1\nctrlid_0=2213\nctrlvalue_0=ggt";
            RequestDispatcher.sendRequestDefault(2618,
                    1821,
                    TransactionHKStock.getInstanceId(stock),
                    state);
        }
        TransactionHKStock.onOrderSent(stock);
        stock.clear(true);
        TransactionHKStock.setStockInfo(stock, (StockInfo) null);
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
