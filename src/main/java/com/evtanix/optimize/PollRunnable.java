package com.evtanix.optimize;

import android.util.Log;

import com.belravo.sdk.dualwayvideo.DualWayVideoActivity;

import org.json.JSONException;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Asks the video service for the queue position (V00010) every {@link #PERIOD_MILLIS} ms while
 * the wait dialog shows; each answer goes to the queue handler as message 1.
 */
public class PollRunnable implements Runnable {
    static final long PERIOD_MILLIS = 3000;

    final DualWayVideoActivity activity;

    public PollRunnable(DualWayVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || activity.waitDialog == null || !activity.waitDialog.isShowing()) {
            return;
        }
        try {
            activity.okRequest(activity.requestV00010(), new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e(activity.TAG, "V00010 failed: " + e);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String body = response.body() == null ? "" : response.body().string();
                    Map<String, String> position = activity.parseV00010ResultJson(body);
                    if (position != null) {
                        activity.handler.obtainMessage(MessageCallback.MSG_QUEUE_POSITION, position).sendToTarget();
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.handler.postDelayed(this, PERIOD_MILLIS);
    }
}
