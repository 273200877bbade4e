/*
 * Dismiss listener that sends a data request with the values 2604 and 0 to RequestDispatcher each
 * time its dialog closes, whatever the dialog showed.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.rzrq.RzrqZxFinancingBuy;

public class FinancingBuyCloseListener implements DialogInterface.OnDismissListener {

    final RzrqZxFinancingBuy owner;

    public FinancingBuyCloseListener(RzrqZxFinancingBuy owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        RequestDispatcher.requestDataB(2604, 0);
    }
}
