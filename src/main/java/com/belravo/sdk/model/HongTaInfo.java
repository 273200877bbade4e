package com.belravo.sdk.model;

import android.app.Activity;

/**
 * What the host app tells the web hall: the signed-in user, the address of the current page and
 * the host screens that the page may ask for (open an account, bind an account, register or log
 * in). Process-wide; the host sets it before opening the hall.
 */
public class HongTaInfo {
    /** Business server address of the hall pages. */
    public static String postUrl;

    private static String webUrl;
    private static String userName;
    private static String userCuacct;
    private static String session;
    private static OnActionListener onActionOpenStockCuacctAccount;
    private static OnActionListener onActionBindStockCuacctAccount;
    private static OnActionListener onActionUserRegisterOrLogin;

    /** A host screen the page can ask for; runs on the hall's activity. */
    public interface OnActionListener {
        void onActionTrigger(Activity activity);
    }

    public static String getWebUrl() {
        return webUrl;
    }

    public static void setWebUrl(String url) {
        webUrl = url;
    }

    public static String getUserName() {
        return userName;
    }

    public static String getUserCuacct() {
        return userCuacct;
    }

    public static String getSession() {
        return session;
    }

    /** The signed-in user: name, fund account and session; nulls when signed out. */
    public static void setUserInfo(String name, String cuacct, String sessionId) {
        userName = name;
        userCuacct = cuacct;
        session = sessionId;
    }

    public static OnActionListener getOnActionOpenStockCuacctAccount() {
        return onActionOpenStockCuacctAccount;
    }

    public static void setOnActionOpenStockCuacctAccount(OnActionListener listener) {
        onActionOpenStockCuacctAccount = listener;
    }

    public static OnActionListener getOnActionBindStockCuacctAccount() {
        return onActionBindStockCuacctAccount;
    }

    public static void setOnActionBindStockCuacctAccount(OnActionListener listener) {
        onActionBindStockCuacctAccount = listener;
    }

    public static OnActionListener getOnActionUserRegisterOrLogin() {
        return onActionUserRegisterOrLogin;
    }

    public static void setOnActionUserRegisterOrLogin(OnActionListener listener) {
        onActionUserRegisterOrLogin = listener;
    }
}
