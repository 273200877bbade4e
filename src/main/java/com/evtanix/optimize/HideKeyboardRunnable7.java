/*
 * Runnable that hides the soft keyboard for the window that holds the given view, using the input
 * method service from the owner's context.
 */
package com.evtanix.optimize;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.evtanix.android.weituo.component.rzrq.RzrqZxFinancingBuy;

public class HideKeyboardRunnable7 implements Runnable {

    final RzrqZxFinancingBuy owner;

    final View view;

    public HideKeyboardRunnable7(RzrqZxFinancingBuy owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) owner.getContext().getSystemService(
            Context.INPUT_METHOD_SERVICE);

        // HIDE_NOT_ALWAYS hides the keyboard unless it was first shown with SHOW_FORCED.
        imm.hideSoftInputFromWindow(view.getWindowToken(),
            InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
