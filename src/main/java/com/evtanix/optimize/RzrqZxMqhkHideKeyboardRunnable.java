/*
 * Hides the soft keyboard for the window holding the given view, looking up the input method
 * service through the owner's context. Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS.
 */
package com.evtanix.optimize;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.evtanix.android.weituo.component.rzrq.RzrqZxMqhk;

public class RzrqZxMqhkHideKeyboardRunnable implements Runnable {
    final View view;
    final RzrqZxMqhk owner;

    public RzrqZxMqhkHideKeyboardRunnable(RzrqZxMqhk rzrqZxMqhk, View view) {
        this.owner = rzrqZxMqhk;
        this.view = view;
    }

    @Override // java.lang.Runnable
    public void run() {
        InputMethodManager imm = (InputMethodManager) this.owner.getContext().getSystemService("input_method");
        imm.hideSoftInputFromWindow(this.view.getWindowToken(), 2);
    }
}
