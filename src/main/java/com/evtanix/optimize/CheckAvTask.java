package com.evtanix.optimize;

import java.util.TimerTask;

import com.belravo.sdk.dualwayvideo.DualWayVideoActivity;

/** Every 100 ms: have the screen check whether either video can be shown (MSG_CHECKAV). */
public class CheckAvTask extends TimerTask {
    final DualWayVideoActivity activity;

    public CheckAvTask(DualWayVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mHandler.sendEmptyMessage(DualWayVideoActivity.MSG_CHECKAV);
    }
}
