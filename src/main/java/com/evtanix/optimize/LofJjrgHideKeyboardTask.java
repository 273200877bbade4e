/*
 * Hides the soft keyboard for the window that holds the given view. It looks up the input method
 * service through the LOFjjrg page's context, as a Runnable that can be posted.
 */
package com.evtanix.optimize;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.evtanix.android.weituo.component.lof.LOFjjrg;

/**
 * 隐藏soft键盘线程类
 */
public class LofJjrgHideKeyboardTask implements Runnable {
    private final LOFjjrg fjjrg;
    private final View view;

    public LofJjrgHideKeyboardTask(LOFjjrg fjjrg, View view) {
        this.fjjrg = fjjrg;
        this.view = view;
    }

    public void run() {
        InputMethodManager manager = (InputMethodManager)
                fjjrg.getContext().getSystemService("input_method");
        // The view must be attached to a window; an unattached view has no window token to hide
        // against.
        manager.hideSoftInputFromWindow(view.getWindowToken(), 2);
    }
}
