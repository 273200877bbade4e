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
 * JSON text as plain maps: each member's value as text (an object or array member keeps its
 * JSON text, to be parsed again when needed; JSON null becomes null).
 */
public final class JsonParser {

    private JsonParser() {
    }

    /** The members of a JSON object. */
    public static Map<String, String> parseToMap(String json) throws JSONException {
        return toMap(new JSONObject(json));
    }

    /** The objects of a JSON array, each as its members (values as text, typed Object). */
    public static List<Map<String, Object>> parseArray(String json) throws JSONException {
        JSONArray array = new JSONArray(json);
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>(array.length());
        for (int i = 0; i < array.length(); i++) {
            list.add(new HashMap<String, Object>(toMap(array.getJSONObject(i))));
        }
        return list;
    }

    private static Map<String, String> toMap(JSONObject object) {
        Map<String, String> map = new HashMap<String, String>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = object.opt(key);
            map.put(key, value == null || value == JSONObject.NULL ? null : value.toString());
        }
        return map;
    }
}
