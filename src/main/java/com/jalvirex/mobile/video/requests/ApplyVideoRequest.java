/*
 * Scheduler callback that sends the video witness application. When it runs, it takes the target
 * URL out of the parameter map, adds funcNo 501301 and sends the rest as a JSON request, and the
 * response goes to the supplied listener.
 */
package com.jalvirex.mobile.video.requests;

import com.android.thinkive.framework.compatible.CallBack;
import com.android.thinkive.framework.compatible.MessageAction;
import com.android.thinkive.framework.network.ResponseListener;
import com.android.thinkive.framework.network.http.HttpService;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 发送申请视频见证
 */

public class ApplyVideoRequest implements CallBack.SchedulerCallBack {
    /**
     * This is the caller's own map, changed in handler: the url entry is removed and funcNo is
     * added, so a second run finds no url.
     */
    private HashMap<String, String> mParameter;
    private ResponseListener<JSONObject> listener;

    public ApplyVideoRequest(HashMap<String, String> mParameter,
                             ResponseListener<JSONObject> listener) {
        super();
        this.mParameter = mParameter;
        this.listener = listener;
    }

    @Override
    public void handler(MessageAction message) {
        String requestUrl = mParameter.get("url");
        mParameter.remove("url");
        mParameter.put("funcNo", "501301");

        // Uses 0 as the fourth argument, where the cancel request passes 3.
        HttpService.getInstance().jsonRequest(requestUrl, mParameter, 15000, 0, listener);
    }
}
