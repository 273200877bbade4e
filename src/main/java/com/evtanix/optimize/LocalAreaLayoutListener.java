package com.evtanix.optimize;

import android.content.res.Configuration;
import android.view.ViewTreeObserver;

import com.belravo.sdk.R;
import com.belravo.sdk.dualwayvideo.DualWayVideoActivity;

/**
 * Sizes the local video frame once its layout is known (landscape or portrait), then stops
 * listening, since the resize itself lays the frame out again.
 */
public class LocalAreaLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final DualWayVideoActivity activity;

    public LocalAreaLayoutListener(DualWayVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.findViewById(R.id.frame_local_area).getViewTreeObserver().removeOnGlobalLayoutListener(this);
        boolean landscape = activity.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
        activity.adjustLocalVideo(landscape);
    }
}
