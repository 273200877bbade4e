/*
 * Animation listener that hides a layout by setting it to GONE when its animation ends. It can
 * then move focus to the transaction's quantity input; the start and repeat callbacks do nothing.
 */
package com.evtanix.optimize;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.evtanix.android.weituo.component.rzrq.RzrqTransaction;

public class CollapseAnimationListener implements Animation.AnimationListener {

    final boolean requestFocus;
    final LinearLayout layout;
    final RzrqTransaction transaction;

    public CollapseAnimationListener(RzrqTransaction ctx, LinearLayout linear,
            boolean requestFocus) {
        this.transaction = ctx;
        this.layout = linear;
        this.requestFocus = requestFocus;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        // Hiding happens only at the end so the animation plays on a visible layout; GONE also
        // frees the space the layout took.
        layout.setVisibility(View.GONE);
        // The flag is fixed at construction, so a given listener either always or never focuses
        // the quantity input.
        if (requestFocus) {
            RzrqTransaction.getQuantityInput(transaction).requestFocus();
        }
    }
}
