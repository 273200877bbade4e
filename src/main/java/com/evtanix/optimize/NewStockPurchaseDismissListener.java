/*
 * Click listener that dismisses the dialog handed to it. A null dialog makes the click do nothing,
 * and the purchase page reference is only stored.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.component.zheshang.NewStockPurchase;

public class NewStockPurchaseDismissListener implements View.OnClickListener {
    final NewStockPurchase purchase;
    final Dialog dialog;

    public NewStockPurchaseDismissListener(NewStockPurchase master, Dialog dlg) {
        purchase = master;
        dialog = dlg;
    }

    @Override
    public void onClick(View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
