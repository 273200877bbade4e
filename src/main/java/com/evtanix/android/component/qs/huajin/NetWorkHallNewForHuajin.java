package com.evtanix.android.component.qs.huajin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.evtanix.android.component.Browser;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.CustomerUrlHandler;
import com.evtanix.optimize.LoadSecretKeyRunnable;
import com.evtanix.optimize.LoginManager;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.ThreadPool;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * Huajin web hall: the hall's page for the logged-in customer. The page first fetches a secret
 * key for the customer's trading account (LoadSecretKeyRunnable) and then opens the hall with
 * that key in the in-app browser.
 */
public class NetWorkHallNewForHuajin extends LinearLayout implements ComponentLifecycle {

    private final CustomerUrlHandler handler = new CustomerUrlHandler(this);
    private Browser browser;
    private String secretKeyUrl;
    private volatile String secretKey;
    private String customerUrl;

    public NetWorkHallNewForHuajin(Context context) {
        super(context);
    }

    public NetWorkHallNewForHuajin(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static Browser getBrowser(NetWorkHallNewForHuajin page) {
        return page.browser;
    }

    public static String getCustomerUrl(NetWorkHallNewForHuajin page) {
        return page.customerUrl;
    }

    public static String getSecretKeyUrl(NetWorkHallNewForHuajin page) {
        return page.secretKeyUrl;
    }

    public static String getSecretKey(NetWorkHallNewForHuajin page) {
        return page.secretKey;
    }

    public static void setSecretKey(NetWorkHallNewForHuajin page, String key) {
        page.secretKey = key;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        browser = (Browser) findViewById(R.id.huajin_hall_browser);
    }

    /** Opens the hall with the secret key (called off the UI thread once the key is there). */
    public void loadUrl() {
        customerUrl = getResources().getString(R.string.huajin_hall_url) + "?secretKey=" + secretKey;
        handler.sendEmptyMessage(0);
    }

    @Override
    public void onForeground() {
        if (customerUrl != null) {
            return;
        }
        String account = LoginManager.getInstance(getContext()).getAccountId();
        secretKeyUrl = getResources().getString(R.string.huajin_hall_secretkey_url) + "?khh=" + (account == null ? "" : account);
        ThreadPool.getInstance().execute(new LoadSecretKeyRunnable(this));
    }

    @Override
    public void onPageFinishInflate() {
    }

    @Override
    public void onBackground() {
    }

    @Override
    public void onRemove() {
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

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
    }
}
