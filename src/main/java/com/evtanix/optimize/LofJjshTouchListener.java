/*
 * Hides the soft keyboard on every touch of the bound view. It returns false, so the view still
 * receives and handles the touch.
 */
package com.evtanix.optimize;

import android.view.MotionEvent;
import android.view.View;

import com.evtanix.android.weituo.component.lof.LOFjjsh;

public class LofJjshTouchListener implements View.OnTouchListener {
    private final LOFjjsh fjjsh;

    public LofJjshTouchListener(LOFjjsh fjjsh) {
        this.fjjsh = fjjsh;
    }

    public boolean onTouch(View v, MotionEvent event) {
        LOFjjsh.hideSoftKeyboard(fjjsh);
        return false;
    }
}
