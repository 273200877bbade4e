package com.evtanix.optimize;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.evtanix.android.weituo.component.WeituoFirstPageForSpecial;

/**
 * Hides the soft keyboard for the window that holds view.
 */
public class SpecialHideKeyboardTask implements Runnable {
    final WeituoFirstPageForSpecial page;
    final View view;

    public SpecialHideKeyboardTask(WeituoFirstPageForSpecial page, View view) {
        this.page = page;
        this.view = view;
    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) page.getContext()
                .getSystemService("input_method");
        // HIDE_NOT_ALWAYS, so a keyboard the user explicitly forced open stays shown.
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
