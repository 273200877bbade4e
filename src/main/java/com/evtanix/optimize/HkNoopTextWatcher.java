/*
 * TextWatcher whose three callbacks all have empty bodies, so attaching it to a field leaves typed
 * text unchanged and triggers no work on the screen.
 */
package com.evtanix.optimize;

import android.text.Editable;
import android.text.TextWatcher;

import com.evtanix.android.weituo.component.hkstock.TransactionHKStockNew;

/**
 * 港股空文本监听器
 */
public class HkNoopTextWatcher implements TextWatcher {
    /**
     * Stored by the constructor; none of the callbacks read it.
     */
    final TransactionHKStockNew transaction;
    
    public HkNoopTextWatcher(TransactionHKStockNew transaction) {
        this.transaction = transaction;
    }
    
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 不需要实现
    }
    
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // 不需要实现
    }
    
    @Override
    public void afterTextChanged(Editable s) {
        // 不需要实现
    }
}
