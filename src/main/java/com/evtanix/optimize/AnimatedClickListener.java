/*
 * Handles a click that replays the refresh icon's animation and toggles the owner between expanded
 * and collapsed. Any running animation is cleared first, and the holder's animation restarts only
 * when AnimationPolicy allows it.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.hkustrade.hgstock.TransactionHG;

public class AnimatedClickListener implements View.OnClickListener {
    final TransactionHG owner;final AnimationHolder animationHolder;
    public AnimatedClickListener(TransactionHG owner,
            AnimationHolder animationHolder) {
        this.owner = owner;
        this.animationHolder = animationHolder;
    }
    @Override
    public void onClick(View v) {
        TransactionHG.getRefreshIcon(owner).clearAnimation();
        if (AnimationPolicy.isEnabled()) {
            TransactionHG.getRefreshIcon(owner).startAnimation(this.animationHolder.getAnimation());
        }
        // The expand state is read after the animation starts, so each click flips it exactly
        // once.
        if (TransactionHG.isExpanded(owner)) {
            TransactionHG.collapse(owner);
        } else {
            TransactionHG.expand(owner);
        }
    }
}
