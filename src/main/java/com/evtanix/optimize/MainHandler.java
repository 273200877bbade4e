package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.belravo.sdk.dualwayvideo.DualWayVideoActivity;

/** Main-thread work of the video screen's timers: video checks and the call time. */
public class MainHandler extends Handler {
    final DualWayVideoActivity activity;

    public MainHandler(DualWayVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.isFinishing()) {
            return;
        }
        if (msg.what == DualWayVideoActivity.MSG_CHECKAV) {
            activity.CheckVideoStatus();
        } else if (msg.what == DualWayVideoActivity.MSG_TIMEUPDATE) {
            activity.mTxtTime.setText(activity.getTimeShowString(activity.videocallSeconds++));
        }
    }
}
