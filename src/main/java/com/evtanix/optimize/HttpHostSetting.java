package com.evtanix.optimize;

import android.net.Uri;

/**
 * The run setting for the app's fixed HTTP addresses (news, ads, push messages, H5 pages, app
 * update): they keep their values as defaults, and the system property h5.host, when set, points
 * them at another host (127.0.0.1 for runs and tests) on the same port and path.
 */
public final class HttpHostSetting {

    public static final String PROPERTY = "h5.host";

    private HttpHostSetting() {
    }

    /** The url with its host replaced by the h5.host setting, or the url itself when unset. */
    public static String apply(String url) {
        String host = System.getProperty(PROPERTY);
        if (host == null || host.length() == 0 || url == null
                || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return url;
        }
        Uri uri = Uri.parse(url);
        String authority = uri.getPort() > 0 ? host + ":" + uri.getPort() : host;
        return uri.buildUpon().encodedAuthority(authority).build().toString();
    }
}
