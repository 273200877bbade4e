package com.evtanix.optimize;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A product company of the XinAn wealth service, as the company list gives it: jgdm its code,
 * jgmc its name.
 */
public class OrgInfo {

    private final String code;
    private final String name;

    public OrgInfo(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    /** The companies of a JSON array of {jgdm, jgmc}; an empty list for an empty array. */
    public static List<OrgInfo> parseList(String json) throws JSONException {
        List<OrgInfo> list = new ArrayList<OrgInfo>();
        JSONArray array = new JSONArray(json);
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            list.add(new OrgInfo(o.optString("jgdm"), o.optString("jgmc")));
        }
        return list;
    }
}
