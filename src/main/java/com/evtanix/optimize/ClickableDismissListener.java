/*
 * Dismiss listener that makes the transaction's confirm button clickable again when the dialog
 * closes, so a button that was disabled while the dialog was shown works again.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.xsb.XinSBTransaction;

public class ClickableDismissListener implements DialogInterface.OnDismissListener {
    final XinSBTransaction transaction;

    public ClickableDismissListener(XinSBTransaction transaction){
        this.transaction = transaction;
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        // The getter is checked for null first, so dismissing before the button exists does
        // nothing.
        if (XinSBTransaction.getConfirmButton(transaction) != null) {
            XinSBTransaction.getConfirmButton(transaction).setClickable(true);
        }
    }
}
