package com.evtanix.optimize;

import android.content.Context;

import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * Addresses of the broker's web services, read from the string resources when the application
 * starts.
 */
public class RequestConfig {

    /** Wealth products list (XiNan wealth page). */
    public static String wkhListUrl;
    /** Product list of the JDZ service. */
    public static String jdzListUrl;

    public RequestConfig(Context context) {
        wkhListUrl = context.getString(R.string.wkh_list_url);
        jdzListUrl = context.getString(R.string.jdz_list_url);
    }
}
