package com.evtanix.optimize;

import android.os.Handler;
import android.os.Looper;

import com.evtanix.android.component.TejiBuyDescriptionDialog;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Asks for a paid indicator's pay configuration ({"title":..,"desc":..,"paytype":..,"smsnum":..,
 * "smstext":..,"price":..,"url":..}) and hands its fields to the listener on the UI thread.
 */
public class SmsPayConfigRequest {

    private static final String[] KEYS = {"title", "desc", "paytype", "smsnum", "smstext", "price", "url"};

    private String url;
    private SmsPayConfigListener listener;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setListener(SmsPayConfigListener listener) {
        this.listener = listener;
    }

    public void request() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpAnswer answer = HttpRequestHelper.request(url, null, true);
                    if (answer.code != 200 || answer.contentBytes == null) {
                        return;
                    }
                    JSONObject o = new JSONObject(new String(answer.contentBytes, "UTF-8"));
                    final HashMap<Integer, Object> map = new HashMap<Integer, Object>();
                    for (int i = 0; i < KEYS.length; i++) {
                        map.put(TejiBuyDescriptionDialog.dataIDS[i],
                                KEYS[i].equals("paytype") ? (Object) o.optInt(KEYS[i]) : o.optString(KEYS[i]));
                    }
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.receiveSMSPayConfigData(map);
                            }
                        }
                    });
                } catch (Exception e) {
                    Logger.logWarn("SmsPayConfigRequest", url + ": " + e);
                }
            }
        }, "smspay_config").start();
    }
}
