package com.evtanix.optimize;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;

import com.evtanix.plat.android.Hexin;

/**
 * Second half of the page flip: when the screen has turned away (0 to 90 or 360 to 270 degrees),
 * the new page's view replaces the old one and the screen turns back in (270 to 360 or 90 to 0).
 */
public class ZoomListener implements Animation.AnimationListener {

    private final Hexin hexin;
    private final BasePage page;
    /** 1: flip to the right, 2: flip to the left */
    private final int direction;

    public ZoomListener(Hexin hexin, BasePage page, int direction) {
        this.hexin = hexin;
        this.page = page;
        this.direction = direction;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        final ViewGroup screen = hexin.getMainScreen();
        if (screen == null || page == null) {
            return;
        }
        // Views must not be swapped inside the animation callback, so the swap is posted.
        screen.post(new Runnable() {
            @Override
            public void run() {
                View view = page.getView();
                if (view != null) {
                    ViewGroup parent = (ViewGroup) view.getParent();
                    if (parent != null) {
                        parent.removeView(view);
                    }
                    screen.removeAllViews();
                    screen.addView(view, new ViewGroup.LayoutParams(-1, -1));
                }
                float centerX = screen.getWidth() / 2.0f;
                float centerY = screen.getHeight() / 2.0f;
                Rotate3dAnimation back = direction == 1
                        ? new Rotate3dAnimation(270.0f, 360.0f, centerX, centerY, 0, false)
                        : new Rotate3dAnimation(90.0f, 0.0f, centerX, centerY, 0, false);
                back.setDuration(500L);
                back.setFillAfter(true);
                back.setInterpolator(new AccelerateInterpolator());
                screen.startAnimation(back);
            }
        });
    }
}
