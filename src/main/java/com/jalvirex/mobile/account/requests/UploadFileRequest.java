package com.jalvirex.mobile.account.requests;

import com.android.thinkive.framework.compatible.CallBack;
import com.android.thinkive.framework.compatible.MessageAction;
import com.android.thinkive.framework.network.ResponseListener;
import com.android.thinkive.framework.network.http.HttpService;
import com.jalvirex.android.common.Function;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 上传文件(照片或视频)
 */
public class UploadFileRequest implements CallBack.SchedulerCallBack {
    private HashMap<String, String> mParameter;
    private ResponseListener<JSONObject> listener;

    /**
     * The map holds "url" (the server), "filePath" (the file to send) and the form fields; the
     * first two are taken out of it before sending.
     */
    public UploadFileRequest(HashMap<String, String> mParameter, ResponseListener<JSONObject> listener) {
        super();
        this.mParameter = mParameter;
        this.listener = listener;
    }

    @Override
    public void handler(MessageAction message) {
        String requestUrl = mParameter.remove("url");
        String filePath = mParameter.remove("filePath");
        mParameter.put(Function.FUNC_NO, Function.funcNo_501525);
        HttpService.getInstance().uploadFile(requestUrl, mParameter, filePath, 30000, listener);
    }
}
