package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.hkustrade.HkUsTransferToBank;

/**
 * Dismisses the dialog it was built with, not the bank's own dialog field.
 */
public class TransferToBankAlertDismissClickListener implements View.OnClickListener {
    final HkUsTransferToBank bank;
    final Dialog dialog;

    public TransferToBankAlertDismissClickListener(HkUsTransferToBank bank, Dialog dialog) {
        this.bank = bank;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
