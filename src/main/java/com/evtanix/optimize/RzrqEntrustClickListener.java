package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqTransaction;

/**
 * Hands the order straight to the transaction's submit routine. No checks are made here.
 */
public class RzrqEntrustClickListener implements View.OnClickListener {

    final RzrqTransaction transaction;

    public RzrqEntrustClickListener(RzrqTransaction ctx) {
        this.transaction = ctx;
    }

    public void onClick(View v) {
        RzrqTransaction.submitOrder(transaction);
    }
}
