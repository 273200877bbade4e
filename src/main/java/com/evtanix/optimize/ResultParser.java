package com.evtanix.optimize;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

/**
 * Reads the headline list's ad strip (R.string.newstoutiao_ads_url):
 * {"ads":[{"seq":..,"title":..,"imgurl":..,"url":..}]} into a {@link NewsTable} with the arrays
 * seq, title, imgurl and url; null when the text is not such a list.
 */
public class ResultParser {

    private static final String[] FIELDS = {"seq", "title", "imgurl", "url"};

    public ParsedData parse(InputStream in) {
        if (in == null) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            JSONArray ads = new JSONObject(out.toString("UTF-8")).getJSONArray("ads");
            NewsTable table = new NewsTable();
            table.values = new Hashtable<String, String>();
            table.arrays = new Hashtable<String, String[]>();
            table.rowCount = ads.length();
            for (String field : FIELDS) {
                String[] column = new String[ads.length()];
                for (int i = 0; i < ads.length(); i++) {
                    column[i] = ads.getJSONObject(i).optString(field, "");
                }
                table.arrays.put(field, column);
            }
            table.fieldCount = FIELDS.length;
            table.values.put("total", String.valueOf(ads.length()));
            return table;
        } catch (IOException e) {
            return null;
        } catch (JSONException e) {
            return null;
        }
    }
}
