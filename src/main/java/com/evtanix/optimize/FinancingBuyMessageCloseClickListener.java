package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqZxFinancingBuy;

/**
 * Closes the dialog and does nothing else to the owner.
 */
public class FinancingBuyMessageCloseClickListener implements View.OnClickListener {

    final RzrqZxFinancingBuy owner;

    final Dialog dialog;

    public FinancingBuyMessageCloseClickListener(RzrqZxFinancingBuy owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog must not be null, because it is dismissed without a check.
        dialog.dismiss();
    }
}
