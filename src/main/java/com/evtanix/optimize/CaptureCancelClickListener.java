package com.evtanix.optimize;

import android.view.View;

import com.belravo.sdk.cardcapture.IdCardCaptureActivity;

/** "取消" of the ID card camera: closes it without a photo, once it has been resumed. */
public class CaptureCancelClickListener implements View.OnClickListener {
    final IdCardCaptureActivity activity;

    public CaptureCancelClickListener(IdCardCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.canFinish) {
            activity.setResult(android.app.Activity.RESULT_CANCELED);
            activity.finish();
        }
    }
}
