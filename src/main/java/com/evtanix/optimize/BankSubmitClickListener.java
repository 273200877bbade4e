/*
 * Submit click handler for the transfer dialog that prepares the account, saves the typed account
 * text under a preference key tied to the account name, and then closes the dialog.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.hkustrade.HkUsTransferToBank;

public class BankSubmitClickListener implements View.OnClickListener {
    final HkUsTransferToBank bank;

    public BankSubmitClickListener(HkUsTransferToBank bank) {
        this.bank = bank;
    }

    @Override
    public void onClick(View v) {
        this.bank.prepareAccount();
        String accountName = HkUsTransferToBank.getAccountName(bank);
        // The saved value is the account input's raw text, read after prepareAccount and before
        // the dialog is dismissed.
        PreferenceStore.putString(bank.getContext(), "_sp_gmgjy_account", accountName, HkUsTransferToBank.getAccountInput(bank).getText().toString());
        HkUsTransferToBank.getDialog(bank).dismiss();
    }
}
