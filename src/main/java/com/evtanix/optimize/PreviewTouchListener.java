package com.evtanix.optimize;

import android.view.MotionEvent;
import android.view.View;

import com.belravo.sdk.cardcapture.IdCardCaptureActivity;

/**
 * A tap on the ID card preview focuses the camera, where it has auto focus and is not already
 * focusing continuously.
 */
public class PreviewTouchListener implements View.OnTouchListener {
    final IdCardCaptureActivity activity;

    public PreviewTouchListener(IdCardCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && activity.mCamera != null && activity.isPreviewing
                && activity.hasAutoFocus && !activity.hasContinuesFocus) {
            try {
                activity.mCamera.autoFocus(null);
            } catch (RuntimeException e) {
                // focusing failed; the next tap tries again
            }
        }
        return true;
    }
}
