/*
 * Fetches curve parameters over HTTP and turns them into a CurveCloudParam. requestCurveParams
 * sends the request with caching disabled, decrypts the body with DES and passes the plain text to
 * parseCurveParams. parseCurveParams reads the top-level status fields and the object named by
 * curveKey. A null response, an empty body or any exception yields null.
 */
package com.evtanix.optimize;

import com.evtanix.util.DESCrypt;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CurveCloudParamRequest {
    public CurveCloudParamRequest() {
    }

    public static CurveCloudParam requestCurveParams(String url, String curveKey) {
        Logger.logInfo("AM_CHARGE", "CurveCloudParamRequest_startRequest:url=" + url);

        try {
            HashMap headers = new HashMap();
            // With max-age=0, HTTP caches along the path must revalidate, so fresh parameters are
            // fetched.
            headers.put("Cache-Control", "max-age=0");
            HttpAnswer response = HttpRequestHelper.request(url, headers, true);
            if (response == null) {
                Logger.logError("AM_CHARGE", "CurveCloudParamRequest_startRequest:msg==null");
            } else if (response.contentBytes == null) {
                Logger.logWarn("AM_CHARGE", "CurveCloudParamRequest_startRequest:msg.contentBytes==null, responseCode=" + response.code);
            } else {
                // The encrypted body is decoded with the platform default charset before
                // decryption.
                String encrypted = new String(response.contentBytes);

                String key;

                // Decrypt with the login web key when it is a valid 8-char DES key, else the default key
                UserInfo4 loginInfo = RequestDispatcher.getLoginInfo();
                if (loginInfo != null && loginInfo.getWebKey() != null && loginInfo.getWebKey().length() == 8) {
                    key = loginInfo.getWebKey();
                } else {
                    key = "YOUR_KEY";
                }
                DESCrypt crypt = new DESCrypt(key);
                String content = crypt.decrypt(encrypted);
                Logger.logInfo("AM_CHARGE", "CurveCloudParamRequest_startRequest:content=" + content);
                return parseCurveParams(content, curveKey);
            }
        } catch (Exception e) {
            Logger.logError("AM_CHARGE", "CurveCloudParamRequest_startRequest:Exception:" + e.getMessage());
            e.printStackTrace();
        }

        return null;
    }

    static CurveCloudParam parseCurveParams(String content, String curveKey) {
        JSONObject root = null;

        try {
            // Malformed plain text returns null here rather than a partly filled object.
            root = new JSONObject(content);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        String code = root.optString("code");
        String msg = root.optString("msg");
        String stockCode = root.optString("stockcode");
        // Only the object under curveKey is read. If it is missing, M, the DIF values and both
        // lists stay null, while code, msg and stockcode are still returned.
        JSONObject curveJson = root.optJSONObject(curveKey);
        String mValue = null;
        String difS = null;
        String difL = null;
        ArrayList dates = null;
        ArrayList types = null;
        if (curveJson != null) {
            mValue = curveJson.optString("M");
            difS = curveJson.optString("DIF_S");
            difL = curveJson.optString("DIF_L");
            JSONArray items = curveJson.optJSONArray("items");
            if (items != null) {
                int length = items.length();
                // The lists are created only for a non-empty array, so an empty items array also
                // leaves dates and types null.
                if (length > 0) {
                    dates = new ArrayList();
                    types = new ArrayList();
                }

                // Dates and types stay index-aligned: entry i of each comes from items[i].
                for (int i = 0; i < length; ++i) {
                    JSONObject item = items.optJSONObject(i);
                    dates.add(i, item.optString("date"));
                    types.add(i, item.optString("type"));
                }
            }
        }
        return new CurveCloudParam(code, msg, stockCode, mValue, difL, difS, dates, types);
    }
}
