package com.evtanix.optimize;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.evtanix.android.component.kfsjjdt.KFSJJjjdtxxcx;

/**
 * Hides the soft keyboard for the window holding view. With HIDE_NOT_ALWAYS, a keyboard the user
 * forced open stays visible.
 */
public class HideKeyboardTask implements Runnable {

    final KFSJJjjdtxxcx owner;
    final View view;

    public HideKeyboardTask(KFSJJjjdtxxcx owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    public void run() {
        ((InputMethodManager) owner.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
