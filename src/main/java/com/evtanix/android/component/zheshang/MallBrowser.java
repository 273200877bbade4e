package com.evtanix.android.component.zheshang;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;

import com.evtanix.android.component.WebViewEx;
import com.evtanix.optimize.AppContext;
import com.evtanix.optimize.CurrentPage;
import com.evtanix.optimize.HttpHostSetting;
import com.evtanix.optimize.LoadFinishedListener;
import com.evtanix.optimize.MallBrowserChromeClient;
import com.evtanix.optimize.MallBrowserWebViewClient;

/**
 * The browser of the Zheshang mall: JavaScript on, the page's waiting dialog while a page loads
 * (MallBrowserWebViewClient), phone, SMS and mail links handed to the system, the error page on
 * a failed load.
 */
public class MallBrowser extends WebViewEx {

    /** Told when a page could not be loaded (the error page is shown instead). */
    public interface PageLoadFailListener {
        void onPageLoadFail();
    }

    private static final String[] JUMP_SCHEMES = {"tel:", "sms:", "smsto:", "mailto:"};

    private LoadFinishedListener loadFinishedListener;
    private PageLoadFailListener pageLoadFailListener;
    private boolean pageLoaded;

    public MallBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        setWebViewClient(new MallBrowserWebViewClient(this));
        setWebChromeClient(new MallBrowserChromeClient(this));
    }

    public static LoadFinishedListener getLoadFinishedListener(MallBrowser browser) {
        return browser.loadFinishedListener;
    }

    public static PageLoadFailListener getPageLoadFailListener(MallBrowser browser) {
        return browser.pageLoadFailListener;
    }

    public static void setPageLoaded(MallBrowser browser, boolean loaded) {
        browser.pageLoaded = loaded;
    }

    public void setLoadFinishedListener(LoadFinishedListener listener) {
        loadFinishedListener = listener;
    }

    public void setPageLoadFailListener(PageLoadFailListener listener) {
        pageLoadFailListener = listener;
    }

    public boolean isPageLoaded() {
        return pageLoaded;
    }

    /** Loads a page of the mall (fixed addresses follow the h5.host setting). */
    public void loadMallUrl(String url) {
        loadUrl(HttpHostSetting.apply(url));
    }

    /** Closes the waiting dialog of the page load; the page counts as loaded. */
    public void dismissProgressBar() {
        pageLoaded = true;
        CurrentPage page = AppContext.getInstance().getCurrentPage();
        if (page != null) {
            page.dismissWaitingDialog();
        }
    }

    /** Links the system handles (phone, SMS, mail) rather than the mall page. */
    public boolean isJumpAction(String url) {
        if (url == null) {
            return false;
        }
        for (String scheme : JUMP_SCHEMES) {
            if (url.startsWith(scheme)) {
                return true;
            }
        }
        return false;
    }

    /** The address the system is asked to open for a jump link (blanks of phone numbers removed). */
    public String handleJumpAction(String url) {
        return url.replace(" ", "");
    }
}
