package com.evtanix.optimize;

import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/** Answer of a video-service call whose reply only goes to the log. */
public class LogCallback implements Callback {
    final String tag;
    final String service;

    public LogCallback(String tag, String service) {
        this.tag = tag;
        this.service = service;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Log.e(tag, service + " failed: " + e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String body = response.body() == null ? "" : response.body().string();
        Log.e(tag, service + " -> " + response.code() + " " + body);
    }
}
