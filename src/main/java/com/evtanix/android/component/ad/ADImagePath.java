package com.evtanix.android.component.ad;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One picture of an ad pager: its address (path) or a cached file (nativePath), the page a tap
 * opens (link) and its place id (location).
 */
public class ADImagePath {
    public String path;
    public String nativePath;
    public String link;
    public String location;

    /** The pictures of an image-path reply: [{"path":..,"link":..,"location":..}]. */
    public static ArrayList<ADImagePath> parseADPathInfo(String json) throws JSONException {
        ArrayList<ADImagePath> list = new ArrayList<ADImagePath>();
        if (json == null || json.length() == 0) {
            return list;
        }
        JSONArray array = new JSONArray(json);
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            ADImagePath p = new ADImagePath();
            p.path = o.optString("path", null);
            p.link = o.optString("link", null);
            p.location = o.optString("location", String.valueOf(i));
            list.add(p);
        }
        return list;
    }
}
