/*
 * Hides the soft keyboard for the window holding the given view, reaching the input method service
 * through the query screen's context. HIDE_NOT_ALWAYS keeps a keyboard the user forced open
 * explicitly.
 */
package com.evtanix.optimize;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.evtanix.android.weituo.component.rzrq.RzrqDbpQuery;

public class RzrqDbpQueryHideKeyboard implements Runnable
{
    final RzrqDbpQuery query;
    final View view;
    
    public RzrqDbpQueryHideKeyboard(RzrqDbpQuery query, View view) {
        this.query = query;
        this.view = view;
    }
    
    @Override
    public void run() {
        ((InputMethodManager) query.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(view.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
