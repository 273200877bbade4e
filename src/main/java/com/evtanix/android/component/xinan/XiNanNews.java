package com.evtanix.android.component.xinan;

import com.evtanix.optimize.ApiUrls;
import com.evtanix.optimize.HttpRequestHelper;
import com.evtanix.optimize.NewsDetail;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The information service of the XinAn advice pages (below ApiUrls.BASE_URL): the categories
 * (jdz/categories) and the articles of a category (jdz/news: title, subtitle, time in ms, type
 * "pdf" or "html", file path or body address).
 */
final class XiNanNews {

    private XiNanNews() {
    }

    /** The categories: {title, code, kind ("AD" or "MEG")} each. */
    static List<String[]> categories() throws IOException, JSONException {
        JSONArray data = new JSONObject(HttpRequestHelper.request(ApiUrls.BASE_URL + "jdz/categories",
                new ArrayList<BasicNameValuePair>(), HttpRequestHelper.GET)).getJSONArray("data");
        List<String[]> list = new ArrayList<String[]>();
        for (int i = 0; i < data.length(); i++) {
            JSONObject o = data.getJSONObject(i);
            list.add(new String[] {o.getString("title"), o.getString("code"), o.optString("kind", "MEG")});
        }
        return list;
    }

    /** The newest {@code size} articles of a category (blocking). */
    static List<NewsDetail> articles(String code, int size) throws IOException, JSONException {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("code", code));
        params.add(new BasicNameValuePair("size", String.valueOf(size)));
        JSONArray data = new JSONObject(HttpRequestHelper.request(ApiUrls.BASE_URL + "jdz/news", params,
                HttpRequestHelper.GET)).getJSONArray("data");
        List<NewsDetail> list = new ArrayList<NewsDetail>();
        for (int i = 0; i < data.length(); i++) {
            JSONObject o = data.getJSONObject(i);
            NewsDetail d = new NewsDetail();
            d.setTitle(o.optString("title"));
            d.setSubtitle(o.optString("subtitle"));
            d.setTime(o.optLong("time"));
            d.setType(o.optString("type", "html"));
            d.setFilePath(o.optString("filePath", null));
            d.setContentUrl(o.optString("url", null));
            list.add(d);
        }
        return list;
    }
}
