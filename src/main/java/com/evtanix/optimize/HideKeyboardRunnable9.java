/*
 * Runnable that hides the soft keyboard through the page's InputMethodManager, using the window
 * token of the given view.
 */
package com.evtanix.optimize;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.evtanix.android.weituo.component.rzrq.GuoJinRzrqZjhk;

public class HideKeyboardRunnable9 implements Runnable {
    final View view;
    final GuoJinRzrqZjhk page;

    public HideKeyboardRunnable9(GuoJinRzrqZjhk page, View view) {
        this.page = page;
        this.view = view;
    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) page.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with SHOW_FORCED.
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
