package com.evtanix.optimize;

import android.view.View;

import com.belravo.sdk.dualwayvideo.DualWayVideoActivity;

/** "结束" button of the video call: the activity asks for confirmation. */
public class EndSessionClickListener implements View.OnClickListener {
    final DualWayVideoActivity activity;

    public EndSessionClickListener(DualWayVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onClick(v);
    }
}
