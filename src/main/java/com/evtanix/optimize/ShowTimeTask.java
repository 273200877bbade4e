package com.evtanix.optimize;

import java.util.TimerTask;

import com.belravo.sdk.dualwayvideo.DualWayVideoActivity;

/** Once a second during the call: the call time on screen goes up (MSG_TIMEUPDATE). */
public class ShowTimeTask extends TimerTask {
    final DualWayVideoActivity activity;

    public ShowTimeTask(DualWayVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mHandler.sendEmptyMessage(DualWayVideoActivity.MSG_TIMEUPDATE);
    }
}
