package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.ggqq.StockOptionTransaction;

/**
 * Closes the dialog only; the held transaction is not used by this listener.
 */
public class StockOptionConfirmCancelClickListener implements View.OnClickListener {
    public StockOptionConfirmCancelClickListener(StockOptionTransaction component, Dialog dialog) {
        this.transaction = component;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }
    final Dialog dialog;

    final StockOptionTransaction transaction;
}
