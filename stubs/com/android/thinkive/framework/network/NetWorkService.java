/*
 * Stand-in for the Thinkive framework's NetWorkService (no registry serves the framework).
 */
package com.android.thinkive.framework.network;

import android.net.Uri;

import java.util.concurrent.ConcurrentHashMap;

/** Cookies the native requests send, by host. */
public class NetWorkService {
    private static final NetWorkService INSTANCE = new NetWorkService();

    private final ConcurrentHashMap<String, String> cookies = new ConcurrentHashMap<String, String>();

    public static NetWorkService getInstance() {
        return INSTANCE;
    }

    public void setCookie(String url, String cookie) {
        String host = hostOf(url);
        if (host != null && cookie != null) {
            cookies.put(host, cookie);
        }
    }

    /** The cookie stored for the url's host, or null. */
    public String getCookie(String url) {
        String host = hostOf(url);
        return host == null ? null : cookies.get(host);
    }

    static String hostOf(String url) {
        if (url == null) {
            return null;
        }
        return Uri.parse(url).getHost();
    }
}
