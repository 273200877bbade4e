/*
 * Hides the soft keyboard for the window that holds the given view, reaching the input method
 * service through the transaction's context. HIDE_NOT_ALWAYS leaves a keyboard the user explicitly
 * forced open still showing.
 */
package com.evtanix.optimize;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.evtanix.android.weituo.component.rzrq.RzrqDbpTransaction;

public class RzrqDbpHideKeyboard implements Runnable
{
    final RzrqDbpTransaction transaction;
    final View view;
    
    public RzrqDbpHideKeyboard(RzrqDbpTransaction transaction, View view) {
        this.transaction = transaction;
        this.view = view;
    }
    
    @Override
    public void run() {
        ((InputMethodManager) transaction.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(view.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
