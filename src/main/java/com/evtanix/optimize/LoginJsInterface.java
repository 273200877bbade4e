/*
 * Bridge object exposed to a page's JavaScript. The page calls startPhone with JSON login data,
 * and the method parses it, marks the first page as logging in and starts a relogin through
 * LoginManager.
 */
package com.evtanix.optimize;

import android.webkit.JavascriptInterface;

import com.evtanix.android.component.zheshang.MallFirstPageForZheshang;

import java.util.Map;

import org.json.JSONException;

public class LoginJsInterface {
    public static final String INTERFACE_NAME = "demo";
    public static final String LOGIN_INFO_JS = "OnLoginProcessListener";
    public static final String HQ_INFO_JS = "OnPhoneInfoBack";
    /**
     * These are the keys of the JSON map that startPhone reads for the account, trade password and
     * yyb_ip values.
     */
    public static final String ACCOUNT_KEY = "lg_account";
    public static final String PWD_KEY = "lg_tradepwd";
    public static final String YYB_KEY = "yyb_ip";
    public static final String PHONE_KEY = "mobile_phone";
    final MallFirstPageForZheshang firstPage;

    public LoginJsInterface(MallFirstPageForZheshang master) {
        firstPage = master;
    }

    /**
     * Called from the page's JavaScript with the login data as JSON.
     */
    @JavascriptInterface
    public void startPhone(String jsonData) {
        // Returns at once if a login is already in progress, so repeated page calls start no
        // second relogin.
        if (MallFirstPageForZheshang.isLoggingIn(firstPage)) {
            // 现在正在登陆，直接返回。
            return;
        }

        Map<String, String> data = null;
        // A parse failure is only logged. data stays null, and the check below ends the call.
        try {
            data = JsonParser.parseToMap(jsonData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        // An empty object such as "{}" also ends the call before any login state changes.
        if (data == null || data.size() == 0) {
            return;
        }

        // The account is recorded and the logging-in flag is set before the request goes out, so
        // calls that arrive during the relogin return early.
        MallFirstPageForZheshang.setLoginAccount(firstPage, data.get(LoginJsInterface.ACCOUNT_KEY));
        MallFirstPageForZheshang.setLoggingIn(firstPage, true);
        LoginManager m = LoginManager.getInstance(firstPage
                .getContext());
        // Only the account, password and yyb_ip value are filled in; every other credential
        // argument is null.
        LoginCredentials lc = new LoginCredentials(m, data
                .get(LoginJsInterface.ACCOUNT_KEY), data
                .get(LoginJsInterface.PWD_KEY), null, data
                .get(LoginJsInterface.YYB_KEY), null, null, null, null, null);
        // The credentials and login time must be set before sendReloginRequest, which uses this
        // manager state.
        m.setCredentials(lc);
        m.setLastLoginTime(System.currentTimeMillis());
        m.sendReloginRequest();
    }
}
