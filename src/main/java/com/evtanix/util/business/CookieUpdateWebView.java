/*
 * WebView that loads cookie pages: setup enables JavaScript, disables zoom, appends a suffix to
 * the user agent, exposes a CookieWebViewHolder to page scripts and installs
 * CookieUpdateWebViewClient. loadCookieUrl records the URL, then either clears all cookies and
 * notifies a FrameController host, or loads the page and arms a shared timeout message.
 */
package com.evtanix.util.business;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;

import com.evtanix.android.component.WebViewEx;
import com.evtanix.optimize.ColorUtil;
import com.evtanix.optimize.CookieTimeoutHandler;
import com.evtanix.optimize.CookieUpdateWebViewClient;
import com.evtanix.optimize.CookieWebViewHolder;
import com.evtanix.optimize.CurrentPage;
import com.evtanix.optimize.Logger;
import com.evtanix.optimize.FrameController;
import com.evtanix.optimize.RequestDispatcher;

public class CookieUpdateWebView extends WebViewEx {

    public static final String TAG = "CookieUpdateWebView";

    public final static String TYPE_PARAMETER_ERROR = "-1";

    public final static String TYPE_AUTH_CENTER_RESPONSE_ERROR = "-4";// 认证中心返回了错误信息

    public final static String TYPE_CREATE_COOKIE_SUCCESS = "1";// 成功创建了cookie 

    public final static String TYPE_EXTEND_COOKIE_EXPIRATION_SUCCESS = "2";// 成功延长了cookie的过期时间

    public final static String TYPE_COOKIE_EXPIRATION_PERAMENT = "3";// cookie超过了过期时间

    public final static String TYPE_CLEAR_COOKIE_SUCCESS = "4";// 成功清除了cookie

    private String cookieUrl;

    public final static int UPDATE_COOKIE_TIMEOUT_WHAT = 1;
    /**
     * 12 * 1000 = 12000 ms between loading a page and delivery of message
     * UPDATE_COOKIE_TIMEOUT_WHAT.
     */
    public final static int UPDATE_COOKIE_TIMEOUT = 12 * 1000;

    /**
     * One static handler serves every instance, so timeout messages from different views are not
     * told apart.
     */
    public static Handler timeoutHandler = new CookieTimeoutHandler();

    // 供外部类读取最近一次加载的地址
    public static String getCookieUrl(CookieUpdateWebView view) {
        return view.cookieUrl;
    }

    public CookieUpdateWebView(Context context) {
        // Every constructor ends in the three-argument one, so setupWebView runs once per
        // instance.
        this(context, null);
    }
    
    public CookieUpdateWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CookieUpdateWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupWebView();
    }

    private void setupWebView() {
        final WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        //设置user agent,添加标签
        String userAgent = webSettings.getUserAgentString();
        userAgent += " " + ColorUtil.getUserAgentSuffix(getContext());       
        webSettings.setUserAgentString(userAgent);
        // 将此内部类对象设置为我们访问H5绑定的对象，
        // 名字叫：“local_obj‘， 可在HTML中直接调用
        addJavascriptInterface(new CookieWebViewHolder(this), "local_obj");
        setWebViewClient(new CookieUpdateWebViewClient(this));
    }

    public void loadCookieUrl(String url) {
        // Logs the previously loaded URL before it is overwritten, then the new one.
        Logger.logDebug(TAG, "CookieUpdateWebView_loadCookieUrl:" + cookieUrl + ","
                + url);
        this.cookieUrl = url;
        // Matched anywhere in the URL: for example "...?uname=mt_abc" takes the clearing branch,
        // loads nothing and schedules no timeout.
        int flag = url.indexOf("uname=mt_");
        if(flag >= 0){
            // Older Android versions need CookieSyncManager created before CookieManager is used;
            // removeAllCookie clears cookies for every site, not just this URL.
            CookieSyncManager.createInstance(getContext());
            CookieManager.getInstance().removeAllCookie();
            CurrentPage page = RequestDispatcher.getActivityHost();
            if(page instanceof FrameController){
                page.notifyCookieUpdated(false, url);
            }
        }else{
            loadUrl(url);
            timeoutHandler.sendEmptyMessageDelayed(UPDATE_COOKIE_TIMEOUT_WHAT,
                    UPDATE_COOKIE_TIMEOUT);
        }
    }
    
    
}
