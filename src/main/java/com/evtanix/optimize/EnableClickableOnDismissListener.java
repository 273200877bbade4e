/*
 * Dismiss callback that makes the transfer button clickable again once the dialog closes; there is
 * no null check, so the button must be set by then.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.hkustrade.HkUsTransferToBank;

public class EnableClickableOnDismissListener implements DialogInterface.OnDismissListener {
    final HkUsTransferToBank bank;

    public EnableClickableOnDismissListener(HkUsTransferToBank bank) {
        this.bank = bank;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        HkUsTransferToBank.getTransferButton(bank).setClickable(true);
    }
}
