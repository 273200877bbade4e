package com.evtanix.optimize;

import android.view.View;

import com.belravo.sdk.Constants;
import com.belravo.sdk.cardcapture.IdCardConfirmActivity;

/** "重拍": back to the ID card camera, which stays open on RESULT_CANCELED. */
public class RecaptureClickListener implements View.OnClickListener {
    final IdCardConfirmActivity activity;

    public RecaptureClickListener(IdCardConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(Constants.RESULT_CANCELED);
        activity.finish();
    }
}
