/*
 * Runnable that hides the soft keyboard for the window holding the given view, using the
 * InputMethodManager from the transaction's context.
 */
package com.evtanix.optimize;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.evtanix.android.weituo.component.rzrq.RzrqTransaction;

public class HideKeyboardRunnable6 implements Runnable {

    final RzrqTransaction transaction;
    private View view;

    public HideKeyboardRunnable6(RzrqTransaction ctx, View view) {
        this.transaction = ctx;
        this.view = view;
    }

    public void run() {
        InputMethodManager imm = (InputMethodManager) transaction.getContext()
            .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view must be attached to a window for its token to be valid; HIDE_NOT_ALWAYS leaves
        // a keyboard open if it was shown with SHOW_FORCED.
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
