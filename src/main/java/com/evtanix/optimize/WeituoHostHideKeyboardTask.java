/*
 * Hides the system soft keyboard for the window that holds the given view.
 */
package com.evtanix.optimize;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.evtanix.android.weituo.component.WeituoHost;

public class WeituoHostHideKeyboardTask implements Runnable {
    final WeituoHost host;
    final View view;

    public WeituoHostHideKeyboardTask(WeituoHost weituoHost, View view) {
        this.host = weituoHost;
        this.view = view;
    }

    /**
     * Uses the view's window token with flag 2, HIDE_NOT_ALWAYS, so the view should be attached to
     * a window when this runs.
     */
    @Override
    public void run() {
        ((InputMethodManager) this.host.getContext().getSystemService("input_method")).hideSoftInputFromWindow(this.view.getWindowToken(), 2);
    }
}
