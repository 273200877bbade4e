/*
 * Dialog button listener that blanks the hint of the transaction view's hint input, then sends a
 * request for the same page instance.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.hkustrade.HkUsTransaction;

public class HkUsTransactionClearHintClickListener implements DialogInterface.OnClickListener {
    final HkUsTransaction transaction;

    public HkUsTransactionClearHintClickListener(HkUsTransaction hkUsTransaction) {
        this.transaction = hkUsTransaction;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        HkUsTransaction.getHintInput(this.transaction).setHint("");
        // The body is empty, so only the two codes and the page instance id describe the request.
        RequestDispatcher.sendRequestDefault(3314, 22101, HkUsTransaction.getPageInstanceId(this.transaction), "");
    }
}
