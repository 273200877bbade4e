/*
 * Hides the soft keyboard for the window that holds the given view. It gets the input method
 * service from the LOFjjsh page's context, as a Runnable that can be posted.
 */
package com.evtanix.optimize;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.evtanix.android.weituo.component.lof.LOFjjsh;

/**
 * 隐藏键盘线程
 */
public class LofJjshHideKeyboardTask implements Runnable {
    private final LOFjjsh fjjsh;
    private final View view;

    public LofJjshHideKeyboardTask(LOFjjsh fjjsh, View view) {
        this.fjjsh = fjjsh;
        this.view = view;
    }

    public void run() {
        InputMethodManager manager = (InputMethodManager)
                fjjsh.getContext().getSystemService("input_method");
        // The view must be attached to a window; without one it has no window token.
        manager.hideSoftInputFromWindow(view.getWindowToken(), 2);
    }
}
