package com.jalvirex.android.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalvirex.mobile.account.tools.MyLogger;

/**
 * Web view client of the account-opening pages: tel: links open the dialer; other links load in
 * the page; load errors are logged and told to the user.
 */
public class OpenWebViewClient extends WebViewClient {
    private final Activity activity;

    public OpenWebViewClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url != null && url.startsWith("tel:")) {
            activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
            return true;
        }
        return false;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        MyLogger.e("OpenWebViewClient", "load failed " + errorCode + " " + description + " " + failingUrl);
        if (!activity.isFinishing()) {
            Common.tips(activity, "页面加载失败，请检查网络");
        }
    }
}
