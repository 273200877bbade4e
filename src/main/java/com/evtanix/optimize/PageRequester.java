package com.evtanix.optimize;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches whether today is a trading day of the Shanghai-HK Connect and the time of that data.
 * The server answers with a text reply whose content is JSON: "jyr" (three digits, the third 1 on
 * a trading day) and "time" (epoch milliseconds). The listener gets the JSON and the time.
 */
public class PageRequester implements DataReceiver {

    static final int FRAME_ID = 4079;
    static final int PAGE_ID = 1274;

    private ZTDataListener listener;

    public void setZTDataListener(ZTDataListener listener) {
        this.listener = listener;
    }

    @Override
    public void receive(Response response) {
        ZTDataListener l = listener;
        if (!(response instanceof MessageResponse) || l == null) {
            return;
        }
        String json = ((MessageResponse) response).getContent();
        if (json == null) {
            return;
        }
        l.onReceiveZT(json);
        long time = 0;
        try {
            time = new JSONObject(json).optLong("time", 0);
        } catch (JSONException e) {
            Logger.logError("PageRequester", "bad reply " + json);
        }
        l.onReceiveZTUpdateTime(time);
    }

    @Override
    public void request() {
        try {
            RequestDispatcher.sendRequestDefault(FRAME_ID, PAGE_ID, RequestRegistry.getInstanceId(this),
                    "reqtype=jyr");
        } catch (RequestException e) {
            Logger.logError("PageRequester", e.getMessage());
        }
    }
}
