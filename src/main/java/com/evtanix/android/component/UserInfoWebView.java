package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.UserInfoWebViewLoader;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * The user's details on the broker's H5 zone (page_userinfo_webview): the zone page
 * (R.string.zone_url_index) in the in-app browser, or the address the page was opened with.
 */
public class UserInfoWebView extends LinearLayout implements ComponentLifecycle {

    private Browser webView;
    private String url;

    public UserInfoWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        webView = (Browser) findViewById(R.id.browser);
        post(new UserInfoWebViewLoader(this));
    }

    public static Browser getWebView(UserInfoWebView page) {
        return page.webView;
    }

    public static void setUrl(UserInfoWebView page, String url) {
        page.url = url;
    }

    public static String getUrl(UserInfoWebView page) {
        return page.url;
    }

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
        if (param != null && param.getValueType() == 19 && param.getValue() instanceof String && webView != null) {
            url = (String) param.getValue();
            webView.loadCustomerUrl(url);
        }
    }

    @Override
    public void onPageFinishInflate() {
    }

    @Override
    public void onForeground() {
    }

    @Override
    public void onBackground() {
    }

    @Override
    public void onRemove() {
        if (webView != null) {
            webView.destroy();
        }
    }

    @Override
    public void onActivity() {
    }

    @Override
    public void lock() {
    }

    @Override
    public void unlock() {
    }
}
