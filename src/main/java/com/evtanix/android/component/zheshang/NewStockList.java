package com.evtanix.android.component.zheshang;

import com.evtanix.optimize.HttpRequestHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The new-stock lists of the broker's web service (today's subscriptions, the issue calendar):
 * one map per stock with the service's keys (STOCKNAME, STOCKCODE, SGDATE, FXJG, SGSX).
 */
final class NewStockList {

    static final String TODAY = "today";
    static final String PRE_PUBLIC = "prepublic";

    private NewStockList() {
    }

    /** Loads a list (blocking; run it off the UI thread). */
    static List<Map<String, String>> load(String url, String type) throws IOException, JSONException {
        JSONObject answer = new JSONObject(HttpRequestHelper.requestString(url + "?type=" + type, null, HttpRequestHelper.GET));
        if (!"1".equals(answer.optString("code"))) {
            throw new IOException(answer.optString("message", "新股信息获取失败"));
        }
        JSONArray data = answer.getJSONArray("data");
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        for (int i = 0; i < data.length(); i++) {
            JSONObject o = data.getJSONObject(i);
            Map<String, String> stock = new LinkedHashMap<String, String>();
            for (Iterator<String> keys = o.keys(); keys.hasNext();) {
                String key = keys.next();
                stock.put(key, o.optString(key));
            }
            list.add(stock);
        }
        return list;
    }
}
