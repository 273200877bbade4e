package com.evtanix.optimize;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.evtanix.android.weituo.component.XinguShengou;

/**
 * Hides the soft keyboard for the given view's window. Flag 2 is
 * InputMethodManager.HIDE_NOT_ALWAYS.
 */
public class XinguShengouHideKeyboardTask implements Runnable {
    final XinguShengou owner;
    final View view;

    public XinguShengouHideKeyboardTask(XinguShengou owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void run() {
        ((InputMethodManager) owner.getContext().getSystemService
                (Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
