package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqZxFinancingBuy;

/**
 * Cancel button. It closes the dialog and leaves the form untouched.
 */
public class FinancingBuyCancelClickListener implements View.OnClickListener {

    final RzrqZxFinancingBuy owner;

    final Dialog dialog;

    public FinancingBuyCancelClickListener(RzrqZxFinancingBuy owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog must not be null; there is no check.
        this.dialog.dismiss();
    }
}
