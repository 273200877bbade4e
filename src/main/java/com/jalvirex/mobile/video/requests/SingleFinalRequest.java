/*
 * Scheduler callback that sends one JSON request to the URL stored under the url key. Unlike the
 * apply and cancel requests, it adds no funcNo, so the caller must put every business parameter in
 * the map.
 */
package com.jalvirex.mobile.video.requests;

import com.android.thinkive.framework.compatible.CallBack;
import com.android.thinkive.framework.compatible.MessageAction;
import com.android.thinkive.framework.network.ResponseListener;
import com.android.thinkive.framework.network.http.HttpService;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 单次请求
 */

public class SingleFinalRequest implements CallBack.SchedulerCallBack {
    /**
     * Shared with the caller: handler removes the url entry from this map before sending it.
     */
    private HashMap<String, String> mParameter;
    private ResponseListener<JSONObject> listener;

    public SingleFinalRequest(HashMap<String, String> mParameter,
                              ResponseListener<JSONObject> listener) {
        super();
        this.mParameter = mParameter;
        this.listener = listener;
    }

    @Override
    public void handler(MessageAction message) {
        String requestUrl = mParameter.get("url");
        mParameter.remove("url");
        // Passes 1 as the fourth argument, unlike 0 for apply and 3 for cancel.
        HttpService.getInstance().jsonRequest(requestUrl, mParameter, 15000, 1, listener);
    }
}
