package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.belravo.sdk.dualwayvideo.DualWayVideoActivity;

/** Delayed close of the video screen (DualWayVideoActivity.exitDelay); msg.obj says why. */
public class ExitDelayCallback implements Handler.Callback {
    final DualWayVideoActivity activity;

    public ExitDelayCallback(DualWayVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 0) {
            Log.e(activity.TAG, "exit from " + msg.obj);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        return true;
    }
}
