/*
 * Runnable that hides the soft keyboard for the window of the given view, using the input method
 * service from the caller's context.
 */
package com.evtanix.optimize;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.evtanix.android.weituo.component.rzrq.RzrqZxZjhk;

public class ZjhkHideKeyboardTask implements Runnable {

    final RzrqZxZjhk zjhk;
    final View view;

    public ZjhkHideKeyboardTask(RzrqZxZjhk caller, View view) {
        this.zjhk = caller;
        this.view = view;
    }

    @Override
    public void run() {
        InputMethodManager imm = ((InputMethodManager) zjhk.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
        // With HIDE_NOT_ALWAYS, the keyboard is hidden unless it was originally shown with
        // SHOW_FORCED.
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
