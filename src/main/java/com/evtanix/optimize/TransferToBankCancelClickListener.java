package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.hkustrade.HkUsTransferToBank;

/**
 * Closes the bank's dialog; any dismiss listener on it still runs.
 */
public class TransferToBankCancelClickListener implements View.OnClickListener {
    final HkUsTransferToBank bank;

    public TransferToBankCancelClickListener(HkUsTransferToBank bank) {
        this.bank = bank;
    }

    @Override
    public void onClick(View v) {
        HkUsTransferToBank.getDialog(bank).dismiss();
    }
}
