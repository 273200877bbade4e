/*
 * Callback that hides the transaction's soft keyboard on every enter and scrolls to the input only
 * when the caller is the page's input view. Leaving that input clears focus and resets the scroll.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.rzrq.DbpplTransaction;

public class KeyboardVisibilityListener implements HkScrollCallback {
    final DbpplTransaction transaction;

    public KeyboardVisibilityListener(DbpplTransaction transaction) {
        this.transaction = transaction;
    }

    @Override
    public void onViewEnter(int state, View caller) {
        DbpplTransaction.getSoftKeyboard(transaction).hideSoftKeyboard();
        // This is an identity comparison, so only that exact view instance triggers the scroll.
        // The state argument is not read.
        if (caller == DbpplTransaction.getInputView(transaction)) {
            DbpplTransaction.scrollToInput(transaction);
        }
    }

    @Override
    public void onViewLeave(int state, View caller) {
        if (caller == DbpplTransaction.getInputView(transaction)) {
            // 清除输入焦点
            transaction.clearFocus();
            DbpplTransaction.resetScroll(transaction);
        }
    }
}
