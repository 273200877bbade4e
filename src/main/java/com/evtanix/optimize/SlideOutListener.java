package com.evtanix.optimize;

import android.os.Handler;
import android.os.Looper;
import android.view.animation.Animation;

import com.evtanix.plat.android.Hexin;

/** Ends the slide-out page change: once the old screen's image is gone, the new page shows. */
public class SlideOutListener implements Animation.AnimationListener {

    private final Hexin activity;

    public SlideOutListener(Hexin activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    /** The views change after this drawing pass, which is still running the animation. */
    @Override
    public void onAnimationEnd(Animation animation) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                activity.showCurrentView();
            }
        });
    }
}
