/*
 * Cordova plugin that lets the web page close the host activity, read user and device details,
 * trigger host-app actions registered on HongTaInfo, launch another app or offer its download, and
 * fetch the page URL stored for reloading. execute dispatches on the action name and keeps the
 * latest CallbackContext in a field, which onActivityResult then answers with image, video or call
 * results. Static helpers gather the package, SIM, network and screen data that getDeviceInfo
 * returns.
 */
package com.belravo.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.evtanix.optimize.DownloadClickListener;
import com.belravo.sdk.model.HongTaInfo;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONException;
import org.json.JSONObject;

public class KhtCommandPlugin extends CordovaPlugin {
    /**
     * Request codes checked in onActivityResult; they use the same values as TestPlugin's codes
     * (100, 101, 102).
     */
    static final int REQUEST_UPLOAD_IMAGE = 100;
    static final int REQUEST_UPLOAD_VIDEO = 101;
    static final int REQUEST_DUALWAY_VIDEO = 102;
    /**
     * Package launched by gotoApp when apptype is "0".
     */
    static final String bhtPackageName = "com.kwl.bhtapp";
    static final String TAG = "KhtCommandPlugin";

    /**
     * Overwritten by every execute call, so onActivityResult replies through whichever JavaScript
     * call came last, not necessarily the one that led to the result.
     */
    CallbackContext callbackContext;

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    /**
     * Executes the request.
     *
     * @param action          The action to execute.
     * @param args            The exec() arguments.
     * @param callbackContext The callback context used when calling back into JavaScript.
     * @return Whether the action was valid.
     * @throws JSONException
     */
    @Override
    public boolean execute(String action, CordovaArgs args, CallbackContext callbackContext) throws JSONException {

        // Starts true and only the default branch clears it, so Cordova reports unknown action
        // names as invalid, while every listed action counts as handled even if it sends nothing
        // back.
        boolean isValid = true;
        this.callbackContext = callbackContext;
        switch (action) {
            case "webPageExit": //退出Web界面
                // Skips finish() when the activity is already closing, so a repeated webPageExit
                // has no further effect; no result is sent to JavaScript.
                if (!cordova.getActivity().isFinishing())
                    cordova.getActivity().finish();
                break;

            case "getNativeUserInfo": //获取Native用户信息

                String userName = HongTaInfo.getUserName();
                String userCuacct = HongTaInfo.getUserCuacct();
                String session = HongTaInfo.getSession();

                // JSONObject.put with a null value removes the key, so a missing user name,
                // account or session is simply absent from the reply rather than null.
                JSONObject jsonUserInfo = new JSONObject();
                try {

                    jsonUserInfo.put("userName", userName);

                    jsonUserInfo.put("userCuacct", userCuacct);

                    jsonUserInfo.put("session", session);

                    callbackContext.success(jsonUserInfo);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;

            case "getDeviceInfo": //获取设备相关信息
                String systemVersion = Build.VERSION.RELEASE;

                String appVersion = getVersionName(cordova.getActivity());

                String carrier = getSimOperatorInfo();

                String deviceType = Build.MANUFACTURER + " " + Build.MODEL;

                // Sent as the string "1" on Wi-Fi and "0" otherwise, not as a boolean.
                String wifiConnected = "" + (isWifi(cordova.getActivity()) ? 1 : 0);

                String screenSize = getResolution();

                String userNames = HongTaInfo.getUserName();

                JSONObject json = new JSONObject();
                try {

                    json.put("platform", "Android");

                    json.put("systemVersion", systemVersion);

                    json.put("appVersion", appVersion);

                    json.put("carrier", carrier);

                    json.put("deviceType", deviceType);

                    json.put("wifiConnected", wifiConnected);

                    json.put("screenSize", screenSize);

                    json.put("userName", userNames);

                    callbackContext.success(json);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;

            case "openStockCuacctAccount": //请求跳转开户界面
                // Each of these three actions calls the matching HongTaInfo listener with the
                // current activity only when one is set; without a listener the action does
                // nothing, and none of them answers JavaScript.
                if (HongTaInfo.getOnActionOpenStockCuacctAccount() != null)
                    HongTaInfo.getOnActionOpenStockCuacctAccount().onActionTrigger(cordova.getActivity());

                break;

            case "bindStockCuacctAccount": //请求跳转绑定证券账号

                if (HongTaInfo.getOnActionBindStockCuacctAccount() != null)
                    HongTaInfo.getOnActionBindStockCuacctAccount().onActionTrigger(cordova.getActivity());

                break;

            case "userRegisterOrLogin": //请求跳转用户注册登录

                if (HongTaInfo.getOnActionUserRegisterOrLogin() != null)
                    HongTaInfo.getOnActionUserRegisterOrLogin().onActionTrigger(cordova.getActivity());

                break;

            case "gotoApp": //请求跳转对应App
                // Each getString throws JSONException when the first argument lacks the key, and
                // that propagates out of execute, so apptype, downloadUrl and scheme must all be
                // present.
                String apptype = args.getJSONObject(0).getString("apptype");

                String downloadUrl = args.getJSONObject(0).getString("downloadUrl");

                String scheme = args.getJSONObject(0).getString("scheme");

                // Only apptype "0" is handled; any other value does nothing.
                if ("0".equals(apptype)) {

                    // getLaunchIntentForPackage returns null when the package is not installed or
                    // has no launcher activity, which leads to the download prompt.
                    Intent intent = cordova.getActivity().getPackageManager().getLaunchIntentForPackage(bhtPackageName);

                    if (intent != null) {

                        cordova.getActivity().startActivity(intent);

                    } else if (!TextUtils.isEmpty(downloadUrl)) {

                        // The prompt appears only when a download URL was supplied; with the app
                        // missing and an empty URL the call has no visible effect. The positive
                        // button hands this plugin and the URL to DownloadClickListener.
                        AlertDialog.Builder builder = new AlertDialog.Builder(cordova.getActivity());
                        builder.setMessage("保护通未安装，点击下载按钮下载并安装");
                        builder.setPositiveButton("下载", new DownloadClickListener(this, downloadUrl));
                        builder.setNegativeButton("取消", null);
                        builder.show();

                    }

                }

                break;

            case "getReloadPageUrlString": //获取重新加载页面的地址
                // Returns the URL CordovaWebViewActivity stored through HongTaInfo.setWebUrl when
                // it was started with a URL extra.
                callbackContext.success(HongTaInfo.getWebUrl());
                break;

            default:

                isValid = false;
                break;
        }

        return isValid;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Log.e(TAG, "result");


        if (intent != null) {
            Log.e(TAG, "requestCode:" + requestCode);
            Log.e(TAG, "resultCode:" + resultCode);
        }

        // The reply is built from the FILECON and picBase64 extras; when the intent is null no
        // reply is sent and the JavaScript callback gets no answer.
        if (requestCode == REQUEST_UPLOAD_IMAGE) { //单图片回调

            if (intent != null) {

                String picLocalPath = intent.getStringExtra("FILECON");
                String picBase64 = intent.getStringExtra("picBase64");

                JSONObject json = new JSONObject();
                try {

                    json.put("FILECON", picLocalPath);

                    json.put("picBase64", picBase64);

                    callbackContext.success(json);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        } else if (requestCode == REQUEST_UPLOAD_VIDEO) { //单视频回调

            if (intent != null) {

                String fileurl = intent.getStringExtra("FILECON");

                JSONObject json = new JSONObject();
                try {

                    json.put("FILECON", fileurl);

                    callbackContext.success(json);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        } else if (requestCode == REQUEST_DUALWAY_VIDEO) {
            // Replies only on RESULT_OK with data; a cancelled dual-way session sends nothing
            // here, unlike in TestPlugin.
            if (resultCode == Activity.RESULT_OK && intent != null) {
                String videoResult = intent.getStringExtra("RESULT");
                Log.e(TAG, "onActivityResult: "+videoResult);
                callbackContext.success(videoResult);
            }
        }
    }

    @Override
    public Boolean shouldAllowBridgeAccess(String url) {
        // Returns true for every URL, so Cordova lets pages from any origin call this plugin.
        return true;
    }

    public static String getVersionName(Context context) {
        // Returns the version name, or an empty string when getPackageInfo returns null; on
        // success the lookup runs twice.
        return getPackageInfo(context) != null ? getPackageInfo(context).versionName : "";
    }

    private static PackageInfo getPackageInfo(Context context) {
        PackageInfo pi = null;
        try {
            PackageManager pm = context.getPackageManager();
            // Any exception, such as NameNotFoundException, is printed and swallowed, so callers
            // see null instead.
            pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pi;
    }

    public String getSimOperatorInfo() {
        // Maps a few fixed SIM operator codes to display names; codes not listed are returned
        // unchanged, and a null code becomes an empty string.
        String operator = ((TelephonyManager) cordova.getActivity().getSystemService(Context.TELEPHONY_SERVICE))
                .getSimOperator();

        if (operator == null) {
            operator = "";

        } else if (operator.equals("46000") || operator.equals("46002")) {

            operator = "中国移动";

        } else if (operator.equals("46001")) {

            operator = "中国联通";

        } else if (operator.equals("46003")) {

            operator = "中国电信";

        }
        return operator;
    }

    private static boolean isWifi(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();

        // False when there is no active network; true only when the active network's type is
        // Wi-Fi.
        return !(activeNetInfo == null) && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    String getResolution() {

        WindowManager wm = (WindowManager) cordova.getActivity().getSystemService(Context.WINDOW_SERVICE);

        Display display = wm.getDefaultDisplay();

        Point size = new Point();

        display.getSize(size);

        // Puts the larger side first whatever the orientation: a 1080 by 1920 portrait screen and
        // the same screen in landscape both give "1920*1080".
        int heightPixels = Math.max(size.x, size.y);
        int widthPixels = Math.min(size.x, size.y);

        return heightPixels + "*" + widthPixels;
    }

}
