package com.evtanix.optimize;

import android.text.Editable;
import android.text.TextWatcher;

import com.evtanix.android.weituo.component.hkustrade.HkUsTransferToBank;

/**
 * Forwards each edit to modifyPriceManual, with the "." position (-1 if none), the length and the
 * text as it was before the change.
 */
public class TransferToBankAmountWatcher implements TextWatcher {
    final HkUsTransferToBank bank;
    private String lastText;

    public TransferToBankAmountWatcher(HkUsTransferToBank bank) {
        this.bank = bank;
        this.lastText = "";
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String str = s.toString();
        int dot = str.indexOf(".");
        int length = str.length();
        bank.modifyPriceManual(start, dot, length, 2, this, this.lastText);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // beforeTextChanged always fires before onTextChanged, so lastText holds the text prior to
        // this edit.
        this.lastText = s.toString();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
