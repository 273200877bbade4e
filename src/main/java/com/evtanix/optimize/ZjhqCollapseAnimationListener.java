/*
 * Animation listener that hides a layout once its animation ends. It can also move focus to the
 * caller's focus view. The start and repeat callbacks do nothing.
 */
package com.evtanix.optimize;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.evtanix.android.weituo.component.rzrq.RzrqZxZjhq;

public class ZjhqCollapseAnimationListener implements Animation.AnimationListener {
    final RzrqZxZjhq zjhq;
    final LinearLayout layout;
    final boolean requestFocus;

    public ZjhqCollapseAnimationListener(RzrqZxZjhq caller, LinearLayout layout, boolean requestFocus) {
        this.zjhq = caller;
        this.layout = layout;
        this.requestFocus = requestFocus;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The layout is set to GONE only at the end, so it stays visible while it animates. GONE
        // also releases its space in the parent.
        layout.setVisibility(View.GONE);
        // Focus is requested only after the layout is hidden, and only when the listener was built
        // with requestFocus true.
        if (requestFocus) {
            zjhq.getFocusView(zjhq).requestFocus();
        }
    }
}
