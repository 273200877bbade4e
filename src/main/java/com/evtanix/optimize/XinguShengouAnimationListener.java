/*
 * Animation callback that removes a layout from view when its animation ends. If the flag given at
 * construction is set, it then moves focus to the amount input.
 */
package com.evtanix.optimize;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.evtanix.android.weituo.component.XinguShengou;

public class XinguShengouAnimationListener implements Animation.AnimationListener {
    final XinguShengou owner;
    final LinearLayout layout;
    final boolean requestFocus;

    public XinguShengouAnimationListener(XinguShengou owner, LinearLayout layout, boolean
            requestFocus) {
        this.owner = owner;
        this.layout = layout;
        this.requestFocus = requestFocus;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // not used
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // not used
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE rather than INVISIBLE, so the layout also stops taking up space.
        layout.setVisibility(View.GONE);
        if (requestFocus) {
            XinguShengou.getAmountInput(owner).requestFocus();
        }
    }
}
