package com.evtanix.optimize;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.evtanix.android.weituo.component.hbjj.hbJJjjsg;

public class HideKeyboardRunnable implements Runnable {
    final hbJJjjsg page;
    final View view;

    public HideKeyboardRunnable(hbJJjjsg page, View view) {
        this.page = page;
        this.view = view;
    }

    @Override
    public void run() {
        // "input_method" is Context.INPUT_METHOD_SERVICE and 2 is HIDE_NOT_ALWAYS; the view must
        // be attached, or its window token is null.
        InputMethodManager imm = (InputMethodManager) page.getContext().getSystemService("input_method");
        imm.hideSoftInputFromWindow(view.getWindowToken(), 2);
    }
}
