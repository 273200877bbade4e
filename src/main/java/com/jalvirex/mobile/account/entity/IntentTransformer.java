package com.jalvirex.mobile.account.entity;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;

/**
 * The parameters of H5 message 60008 (read from its JSON by Gson), carried from screen to screen
 * of the face and video checks. The four requestParam* fields are JSON object texts: the request
 * parameters of the photo upload, the face check, the video upload and the final video check.
 * The two upload parameter sets carry the upload server in their own "url"; the face and final
 * checks are sent to {@link #getUrl()}.
 */
public class IntentTransformer implements Serializable {
    private static final long serialVersionUID = 1L;

    private String requestParam;
    private String requestParamFace;
    private String requestParamVideo;
    private String requestParamSingle;
    private String url;
    private String moduleName;
    private String userId;
    private String imgType;
    private String isFace;
    private String videoTips;
    private String shortestTime;
    private String longestTime;

    public String getRequestParam() {
        return requestParam;
    }

    public String getRequestParamFace() {
        return requestParamFace;
    }

    public String getRequestParamVideo() {
        return requestParamVideo;
    }

    public String getRequestParamSingle() {
        return requestParamSingle;
    }

    /** The business server's address. */
    public String getUrl() {
        return url;
    }

    /** The H5 module that gets the results. */
    public String getModuleName() {
        return moduleName;
    }

    public String getUserId() {
        return userId;
    }

    public String getImgType() {
        return imgType;
    }

    /** "1" when the photo goes through the face check. */
    public String getIsFace() {
        return isFace;
    }

    public String getVideoTips() {
        return videoTips;
    }

    /** Shortest video length in seconds. */
    public String getShortestTime() {
        return shortestTime;
    }

    /** Longest video length in seconds. */
    public String getLongestTime() {
        return longestTime;
    }

    /** Parameters of the photo upload; a fresh map on each call. */
    public HashMap<String, String> createParameterMap() {
        return toMap(requestParam);
    }

    /** Parameters of the face check. */
    public HashMap<String, String> createParameterMapFace() {
        return toMap(requestParamFace);
    }

    /** Parameters of the video upload and of the two-way video queue. */
    public HashMap<String, String> createParameterVideo() {
        return toMap(requestParamVideo);
    }

    /** Parameters of the final one-way video check (they hold its funcNo). */
    public HashMap<String, String> createParameterSingle() {
        return toMap(requestParamSingle);
    }

    /** The JSON object text as a map of strings; an empty map for empty or malformed text. */
    static HashMap<String, String> toMap(String json) {
        HashMap<String, String> map = new HashMap<String, String>();
        if (json == null || json.trim().length() == 0) {
            return map;
        }
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.optString(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }
}
