/*
 * Dismiss listener whose callback is empty, so a dialog closing with it attached causes nothing on
 * the transaction view.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.hkustrade.HkUsTransaction;

public class HkUsTransactionNoopDismissListener implements DialogInterface.OnDismissListener {
    final HkUsTransaction transaction;

    public HkUsTransactionNoopDismissListener(HkUsTransaction hkUsTransaction) {
        this.transaction = hkUsTransaction;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
