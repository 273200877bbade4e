/*
 * Implements all three TextWatcher callbacks with empty bodies, so a field with this watcher gets
 * no reaction to its edits from it.
 */
package com.evtanix.optimize;

import android.text.Editable;
import android.text.TextWatcher;

import com.evtanix.android.weituo.component.hkstock.TransactionHKStock;

public class NoopTextWatcher implements TextWatcher {
    final TransactionHKStock stock;

    public NoopTextWatcher(TransactionHKStock stock) {
        this.stock = stock;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * The edited text is left as it is; nothing is checked or passed on.
     */
    @Override
    public void afterTextChanged(Editable s) {
    }
}
