/*
 * On click, sends request 2617/1835 tagged with the stock's instance id and an empty state string,
 * then closes the dialog if there is one. It shares 2617 with the buy-mode request in
 * OrderSubmitClickListener but uses a different second code.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.hkstock.TransactionHKStock;

public class StockStatClickListener implements View.OnClickListener {
    final TransactionHKStock stock;
    final Dialog dialog;

    public StockStatClickListener(TransactionHKStock stock, Dialog dialog) {
        this.stock = stock;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View arg0) {
        RequestDispatcher.sendRequestDefault(2617,
                1835,
                TransactionHKStock.getInstanceId(stock),
                "");
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
