/*
 * Dismiss listener that makes the owner's submit button clickable again whenever its dialog
 * closes, however it was closed.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.rzrq.RzrqZxFinancingBuy;

public class FinancingBuyDismissListener implements DialogInterface.OnDismissListener {

    final RzrqZxFinancingBuy owner;

    public FinancingBuyDismissListener(RzrqZxFinancingBuy owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The button may not exist yet, in which case nothing is done.
        if (RzrqZxFinancingBuy.getSubmitButton(owner) != null) {
            RzrqZxFinancingBuy.getSubmitButton(owner).setClickable(true);
        }
    }
}
