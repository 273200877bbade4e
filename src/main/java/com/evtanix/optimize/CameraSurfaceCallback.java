package com.evtanix.optimize;

import android.view.SurfaceHolder;

import com.belravo.sdk.cardcapture.IdCardCaptureActivity;

/**
 * Surface of the ID card preview: remembers the holder while it exists and stops the preview
 * when it goes away (the activity starts the preview on focus and resume).
 */
public class CameraSurfaceCallback implements SurfaceHolder.Callback {
    final IdCardCaptureActivity activity;

    public CameraSurfaceCallback(IdCardCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        activity.sf = holder;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        activity.sf = holder;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        activity.sf = null;
        if (activity.mCamera != null && activity.isPreviewing) {
            activity.mCamera.stopPreview();
            activity.isPreviewing = false;
        }
    }
}
