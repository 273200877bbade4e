package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.belravo.sdk.dualwayvideo.DualWayVideoActivity;

import java.util.Map;

/**
 * The queue handler of the video screen. Message 1 carries a queue position (V00010: queue_length,
 * user_location) for the wait dialog; message -1 stops the position polling.
 */
public class MessageCallback implements Handler.Callback {
    public static final int MSG_QUEUE_POSITION = 1;
    public static final int MSG_STOP_POLLING = -1;

    final DualWayVideoActivity activity;

    public MessageCallback(DualWayVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MSG_STOP_POLLING) {
            activity.handler.removeCallbacks(activity.runnable);
        } else if (msg.what == MSG_QUEUE_POSITION && msg.obj instanceof Map) {
            Map<?, ?> position = (Map<?, ?>) msg.obj;
            if (activity.waitDialog != null && activity.waitDialog.isShowing()) {
                activity.waitDialog.setMessage("接入客服中，请耐心等待\n排队人数：" + position.get("queue_length")
                        + "，您排在第" + position.get("user_location") + "位");
            }
        }
        return true;
    }
}
