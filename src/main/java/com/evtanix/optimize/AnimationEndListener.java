/*
 * Hides a LinearLayout once an animation finishes and, if that was asked for at construction,
 * moves input focus to the transaction's amount field. The start and repeat callbacks do nothing.
 */
package com.evtanix.optimize;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.evtanix.android.component.qs.wanlian.fjjj.FjjjTransaction;

public class AnimationEndListener implements Animation.AnimationListener {

    final FjjjTransaction transaction;
    final LinearLayout layout;
    /**
     * When true, onAnimationEnd gives focus to amountInput after the layout is set to GONE.
     */
    final boolean focusOnEnd;
    public AnimationEndListener(FjjjTransaction winTransaction, LinearLayout ll, boolean focus)
    {
        super();
        transaction = winTransaction;
        layout = ll;
        focusOnEnd = focus;
    }


    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        layout.setVisibility(View.GONE);
        if (focusOnEnd) {
            transaction.amountInput.requestFocus();
        }
    }
}
