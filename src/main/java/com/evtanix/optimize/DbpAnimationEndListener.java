/*
 * Animation listener that, when the animation ends, hides the given layout and, if requestFocus
 * was set, moves focus to the page's focus view; start and repeat events do nothing.
 */
package com.evtanix.optimize;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.evtanix.android.weituo.component.rzrq.RzrqDbpQuery;

public class DbpAnimationEndListener implements Animation.AnimationListener {
    final LinearLayout layout;
    final RzrqDbpQuery page;
    final boolean requestFocus;

    public DbpAnimationEndListener(RzrqDbpQuery page, LinearLayout layout, boolean requestFocus) {
        this.page = page;
        this.layout = layout;
        this.requestFocus = requestFocus;
    }

    @Override
    public void onAnimationStart(Animation arg0) {

    }

    @Override
    public void onAnimationRepeat(Animation arg0) {

    }

    @Override
    public void onAnimationEnd(Animation arg0) {
        // GONE also frees the layout's space, unlike INVISIBLE.
        layout.setVisibility(View.GONE);
        if (requestFocus) {
            RzrqDbpQuery.getFocusView(page).requestFocus();
        }
    }
}
