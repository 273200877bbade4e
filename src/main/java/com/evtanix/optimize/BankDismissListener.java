/*
 * Dialog dismiss callback that passes the held HkUsTransferToBank to its static resetState each
 * time the dialog it is attached to closes, however it was closed.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.hkustrade.HkUsTransferToBank;

public class BankDismissListener implements DialogInterface.OnDismissListener {
    final HkUsTransferToBank bank;

    public BankDismissListener(HkUsTransferToBank bank) {
        this.bank = bank;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        HkUsTransferToBank.resetState(bank);
    }
}
