package com.evtanix.android.component.zheshang;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.LoginJsInterface;
import com.evtanix.optimize.MallFirstPageClickListener;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * Zheshang mall: the mall's web page in a MallBrowser. The page logs the customer in through
 * the "demo" JavaScript interface (LoginJsInterface, one login at a time); the button switches
 * the app user.
 */
public class MallFirstPageForZheshang extends LinearLayout implements ComponentLifecycle {

    private MallBrowser browser;
    private boolean loggingIn;
    private String loginAccount;

    public MallFirstPageForZheshang(Context context) {
        super(context);
    }

    public MallFirstPageForZheshang(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static boolean isLoggingIn(MallFirstPageForZheshang page) {
        return page.loggingIn;
    }

    public static void setLoggingIn(MallFirstPageForZheshang page, boolean loggingIn) {
        page.loggingIn = loggingIn;
    }

    public static void setLoginAccount(MallFirstPageForZheshang page, String account) {
        page.loginAccount = account;
    }

    /** The account the mall page last logged in with, or null. */
    public String getLoginAccount() {
        return loginAccount;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        browser = (MallBrowser) findViewById(R.id.mall_browser);
        browser.addJavascriptInterface(new LoginJsInterface(this), LoginJsInterface.INTERFACE_NAME);
        findViewById(R.id.mall_switch_user).setOnClickListener(new MallFirstPageClickListener(this));
    }

    @Override
    public void onForeground() {
        loggingIn = false;
        if (!browser.isPageLoaded()) {
            browser.loadMallUrl(getResources().getString(R.string.zs_mall_url));
        }
    }

    @Override
    public void onPageFinishInflate() {
    }

    @Override
    public void onBackground() {
    }

    @Override
    public void onRemove() {
        browser.destroy();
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
