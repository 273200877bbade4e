/*
 * Requests fresh data for TransactionHG's page, with 0 as the second argument, whenever the
 * attached dialog is dismissed, however that happens.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.hkustrade.hgstock.TransactionHG;

public class TransactionRefreshListener implements DialogInterface.OnDismissListener {
    final TransactionHG owner;
    public TransactionRefreshListener(TransactionHG owner) {
        this.owner = owner;
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        RequestDispatcher.requestDataB(TransactionHG.getPageId(), 0);
    }
}
