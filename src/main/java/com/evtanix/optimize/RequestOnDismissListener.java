/*
 * Dismiss listener that sends the transaction's stock request again each time the dialog closes.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.xsb.XinSBTransaction;

public class RequestOnDismissListener implements DialogInterface.OnDismissListener {
    final XinSBTransaction transaction;

    public RequestOnDismissListener(XinSBTransaction transaction) {
        this.transaction = transaction;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        XinSBTransaction.getStockRequest(transaction).request();
    }
}
