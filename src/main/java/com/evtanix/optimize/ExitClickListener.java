package com.evtanix.optimize;

import android.view.View;

import com.belravo.sdk.Constants;
import com.belravo.sdk.cardcapture.IdCardConfirmActivity;

/** The close button of the ID card confirm screen: leaves the whole capture (result RESULT_EXIT). */
public class ExitClickListener implements View.OnClickListener {
    final IdCardConfirmActivity activity;

    public ExitClickListener(IdCardConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(Constants.RESULT_EXIT);
        activity.finish();
    }
}
