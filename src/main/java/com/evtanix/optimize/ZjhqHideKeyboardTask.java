/*
 * Runnable that hides the soft keyboard for the window of the given view, using the input method
 * service from the caller's context.
 */
package com.evtanix.optimize;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.evtanix.android.weituo.component.rzrq.RzrqZxZjhq;

public class ZjhqHideKeyboardTask implements Runnable {
    final RzrqZxZjhq zjhq;
    final View view;


    public ZjhqHideKeyboardTask(RzrqZxZjhq caller, View view) {
        this.zjhq = caller;
        this.view = view;
    }

    @Override
    public void run() {
        InputMethodManager imm = ((InputMethodManager) zjhq.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
        // With HIDE_NOT_ALWAYS, the keyboard is hidden unless it was originally shown with
        // SHOW_FORCED.
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
