/*
 * Hides the soft keyboard on every touch of the bound view. It returns false, so the touch is not
 * consumed and the view still handles it.
 */
package com.evtanix.optimize;

import android.view.MotionEvent;
import android.view.View;

import com.evtanix.android.weituo.component.lof.LOFjjrg;

public class LofJjrgTouchListener implements View.OnTouchListener {
    private final LOFjjrg fjjrg;

    public LofJjrgTouchListener(LOFjjrg fjjrg) {
        this.fjjrg = fjjrg;
    }

    public boolean onTouch(View v, MotionEvent event) {
        LOFjjrg.hideSoftKeyboard(fjjrg);
        return false;
    }
}
