/*
 * Dismiss listener that makes the transaction view's submit button clickable again whenever its
 * dialog closes, by any route; code 4 of the message handler does the same.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.hkustrade.HkUsTransaction;

public class HkUsTransactionDismissListener implements DialogInterface.OnDismissListener {
    final HkUsTransaction transaction;

    public HkUsTransactionDismissListener(HkUsTransaction hkUsTransaction) {
        this.transaction = hkUsTransaction;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        HkUsTransaction.getSubmitButton(this.transaction).setClickable(true);
    }
}
