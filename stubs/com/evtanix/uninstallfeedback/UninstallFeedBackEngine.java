/*
 * Stand-in for the vendor's uninstall-feedback library (a native watcher process that opens a
 * feedback page in the browser once the app has been uninstalled). A Java process cannot outlive
 * its app's removal, so this stand-in only keeps the feedback address with the parameters the
 * app adds to it (getFeedbackUrl).
 */
package com.evtanix.uninstallfeedback;

import android.content.Context;
import android.net.Uri;

public final class UninstallFeedBackEngine {

    private static String feedbackUrl;

    private UninstallFeedBackEngine() {
    }

    /** Starts watching packageName; url is the page to open after it is uninstalled. */
    public static synchronized void startObserver(String packageName, String url, Context context) {
        feedbackUrl = url;
    }

    /** Adds a query parameter (key=value or a bare key) to the feedback address. */
    public static synchronized void addParamAfterFeedbackURL(String param) {
        if (feedbackUrl == null || param == null || param.length() == 0) {
            return;
        }
        feedbackUrl = feedbackUrl + (Uri.parse(feedbackUrl).getQuery() == null ? "?" : "&") + param;
    }

    /** The page that would open after the uninstall, with the parameters added. */
    public static synchronized String getFeedbackUrl() {
        return feedbackUrl;
    }
}
