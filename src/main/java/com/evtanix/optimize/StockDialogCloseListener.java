/*
 * Dismisses the given dialog when its view is clicked and changes nothing on the stock. A null
 * dialog leaves the click without effect.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.hkstock.TransactionHKStock;

public class StockDialogCloseListener implements View.OnClickListener {

    final TransactionHKStock stock;

    final Dialog dialog;

    public StockDialogCloseListener(TransactionHKStock stock, Dialog dialog) {
        this.stock = stock;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View arg0) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
