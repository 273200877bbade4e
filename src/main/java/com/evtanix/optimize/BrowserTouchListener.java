package com.evtanix.optimize;

import android.view.MotionEvent;
import android.view.View;

import com.evtanix.android.component.Browser;

/** Gives the in-app browser the focus on a touch (for its text fields), when it wants it. */
public class BrowserTouchListener implements View.OnTouchListener {

    private final Browser browser;

    public BrowserTouchListener(Browser browser) {
        this.browser = browser;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if ((action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP)
                && Browser.accessFocusNeeded(browser) && !v.hasFocus()) {
            v.requestFocus();
        }
        return false;
    }
}
