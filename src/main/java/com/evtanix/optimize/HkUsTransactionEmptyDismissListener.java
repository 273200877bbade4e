/*
 * Dismiss listener with an empty body: closing a dialog it is attached to triggers no action on
 * the transaction view.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.hkustrade.HkUsTransaction;

public class HkUsTransactionEmptyDismissListener implements DialogInterface.OnDismissListener {
    final HkUsTransaction transaction;

    public HkUsTransactionEmptyDismissListener(HkUsTransaction hkUsTransaction) {
        this.transaction = hkUsTransaction;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
