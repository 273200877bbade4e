/*
 * Stand-in for the Thinkive framework's WebViewManager (no registry serves the framework).
 */
package com.android.thinkive.framework;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebViewClient;

import com.android.thinkive.framework.config.ConfigManager;
import com.android.thinkive.framework.module.ModuleManager;
import com.android.thinkive.framework.view.MyWebView;

import java.util.ArrayList;
import java.util.List;

/**
 * Preloads H5 modules into web views and hands them to the screens that show them. Persistent
 * web views are kept in the fixed list and reused; the others are destroyed on release.
 */
public class WebViewManager {
    /** State of unpacking a downloaded H5 package. */
    public enum unZipState {
        STATUS_NONE, STATUS_UNZIPPING, STATUS_FINISHED
    }

    private static final WebViewManager INSTANCE = new WebViewManager();

    private final List<MyWebView> fixedWebViews = new ArrayList<MyWebView>();
    private unZipState h5UnZipState = unZipState.STATUS_FINISHED;

    public static WebViewManager getInstance() {
        return INSTANCE;
    }

    public MyWebView preLoad(String url, String moduleName, boolean persistence) {
        return preLoad(url, moduleName, persistence, null);
    }

    /**
     * Loads the url into a web view registered as the module; a persistent one joins the fixed list.
     * It runs on the application until a screen takes it (getWebView).
     */
    public synchronized MyWebView preLoad(String url, String moduleName, boolean persistence, WebViewClient client) {
        MyWebView webView = new MyWebView(new MutableContextWrapper(ThinkiveInitializer.getInstance().getContext()));
        webView.setIsPersistence(persistence);
        if (client != null) {
            webView.setWebViewClient(client);
        }
        webView.loadUrl(url);
        ModuleManager.getInstance().registerModule(moduleName, webView);
        if (persistence) {
            fixedWebViews.add(webView);
        }
        return webView;
    }

    public synchronized List<MyWebView> getFixedWebViewList() {
        return new ArrayList<MyWebView>(fixedWebViews);
    }

    /**
     * A web view for a screen: the preloaded one showing this url, taken off its old parent and
     * now running on the screen's context, else a new one on the context loading the url.
     */
    public synchronized MyWebView getWebView(Context context, String url) {
        String target = MyWebView.redirect(url);
        for (MyWebView webView : fixedWebViews) {
            if (target != null && target.equals(webView.getUrl())) {
                detach(webView);
                ((MutableContextWrapper) webView.getContext()).setBaseContext(context);
                return webView;
            }
        }
        MyWebView webView = new MyWebView(context);
        webView.loadUrl(url);
        return webView;
    }

    /** Whether H5 packages are downloaded and unpacked (setting isSupportH5Upgrade). */
    public boolean isSupportH5Upgrade() {
        return "true".equals(ConfigManager.getInstance().getSystemConfigValue("isSupportH5Upgrade"));
    }

    public unZipState getH5UnZipState() {
        return h5UnZipState;
    }

    /** Detaches the web view; a non-persistent one is also dropped from the fixed list and destroyed. */
    public synchronized void releaseWebView(MyWebView webView) {
        if (webView == null) {
            return;
        }
        detach(webView);
        if (!webView.isPersistence()) {
            fixedWebViews.remove(webView);
            webView.destroy();
        }
    }

    private static void detach(MyWebView webView) {
        ViewParent parent = webView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(webView);
        }
    }
}
