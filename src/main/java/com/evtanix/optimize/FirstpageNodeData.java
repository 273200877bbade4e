package com.evtanix.optimize;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Data of the stock-chat node (LGTNode): the posts and their authors.
 * Text: {"items":[{"userid":..,"time":..,"num":..,"content":..,"url":..}],
 * "users":{"ID":{"name":..,"avatar":..}}}.
 */
public class FirstpageNodeData {
    private final List<NodeDataItem> items = new ArrayList<NodeDataItem>();
    private final Map<String, String> names = new HashMap<String, String>();
    private final Map<String, ImageInfo> images = new HashMap<String, ImageInfo>();

    public static FirstpageNodeData parse(String text) throws JSONException {
        JSONObject root = new JSONObject(text);
        FirstpageNodeData data = new FirstpageNodeData();
        JSONArray array = root.getJSONArray("items");
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            data.items.add(new NodeDataItem(o.optString("userid"), o.optInt("time"), o.optInt("num"),
                    o.optString("content"), o.optString("url", null)));
        }
        JSONObject users = root.optJSONObject("users");
        if (users != null) {
            Iterator<?> keys = users.keys();
            while (keys.hasNext()) {
                String id = (String) keys.next();
                JSONObject user = users.getJSONObject(id);
                data.names.put(id, user.optString("name"));
                if (user.has("avatar")) {
                    data.images.put(id, new ImageInfo(user.optString("avatar")));
                }
            }
        }
        return data;
    }

    public List<NodeDataItem> getItems() {
        return items;
    }

    public ImageInfo getImageInfo(String userId) {
        return images.get(userId);
    }

    public String getUserName(String userId) {
        String name = names.get(userId);
        return name == null ? "" : name;
    }
}
