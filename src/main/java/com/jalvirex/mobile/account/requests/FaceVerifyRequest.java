package com.jalvirex.mobile.account.requests;

import com.android.thinkive.framework.compatible.CallBack;
import com.android.thinkive.framework.compatible.MessageAction;
import com.android.thinkive.framework.network.ResponseListener;
import com.android.thinkive.framework.network.http.HttpService;
import com.jalvirex.android.common.Function;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 人脸识别比对
 */
public class FaceVerifyRequest implements CallBack.SchedulerCallBack {
    private HashMap<String, String> mParameter;
    private ResponseListener<JSONObject> listener;

    /** "url" is taken out of the map before sending. */
    public FaceVerifyRequest(HashMap<String, String> mParameter, ResponseListener<JSONObject> listener) {
        super();
        this.mParameter = mParameter;
        this.listener = listener;
    }

    @Override
    public void handler(MessageAction message) {
        String requestUrl = mParameter.remove("url");
        mParameter.put(Function.FUNC_NO, Function.funcNo_501932);
        HttpService.getInstance().jsonRequest(requestUrl, mParameter, 15000, 1, listener);
    }
}
