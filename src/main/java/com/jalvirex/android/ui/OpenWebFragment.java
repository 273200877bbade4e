package com.jalvirex.android.ui;

import android.text.TextUtils;

import com.android.thinkive.framework.fragment.BaseWebFragment;

/**
 * The account-opening H5 page: the url passed in the arguments, else the module's start page.
 */
public class OpenWebFragment extends BaseWebFragment {
    /** Start page of the account-opening module (preloaded by SplashActivity). */
    public static String url = "https://203.0.113.27:8098/m/open/views/account/login.html";

    @Override
    protected String getLoadUrl() {
        String arg = super.getLoadUrl();
        return TextUtils.isEmpty(arg) ? url : arg;
    }
}
