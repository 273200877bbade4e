package com.evtanix.optimize;

import android.webkit.CookieManager;

import com.evtanix.plat.android.HexinApplication;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.net.URLEncoder;

/**
 * The web session of the broker's H5 zone: the logged-in user's cookie (uname, userid, sid) for
 * the zone's host, set after a login and removed on a logout; the registered web views reload.
 */
public class SessionManager {

    private static SessionManager instance;

    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    /** Writes the cookie of the user now logged in (a guest when nobody is). */
    public void updateCookie() {
        UserInfo4 info = RequestDispatcher.getLoginInfo();
        String name = info == null || info.getUserName() == null ? "mt_" : info.getUserName().trim();
        String userId = info == null || info.getAccountKey() == null ? "" : info.getAccountKey().trim();
        String sid = RequestDispatcher.getUserSid();
        String zone = zoneUrl();
        CookieManager cookies = CookieManager.getInstance();
        cookies.setAcceptCookie(true);
        cookies.setCookie(zone, "uname=" + encode(name));
        cookies.setCookie(zone, "userid=" + encode(userId));
        cookies.setCookie(zone, "sid=" + encode(sid == null ? "" : sid));
        notifyHost(info != null && !info.isMtUser(), "uname=" + name);
    }

    /** Removes the session cookies (logout). */
    public void clearSession() {
        CookieManager.getInstance().removeAllCookie();
        notifyHost(false, "uname=mt_");
    }

    private static void notifyHost(boolean loginValid, String userInfo) {
        FrameController host = RequestDispatcher.getActivityHost();
        if (host != null) {
            host.notifyCookieUpdated(loginValid, userInfo);
        }
    }

    private static String zoneUrl() {
        return HttpHostSetting.apply(HexinApplication.getInstance().getResources().getString(R.string.zone_url_index));
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            return s;
        }
    }
}
