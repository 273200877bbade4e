package com.evtanix.android.component.qs.guojin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.evtanix.android.component.Browser;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.GuoJinNoticeWebViewClient;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * Guojin notices: the broker's notice pages in the in-app browser. A link "requestType:2^pageid:
 * N^url:U" opens frame N with U; "requestType:7^url:U" opens the notice U of the notice server
 * (guojin_news_httpaddr_test); other links load in place.
 */
public class GuoJinMoreNotice extends LinearLayout implements ComponentLifecycle {

    private Browser webView;
    private String requestUrl;
    private String newsUrl;

    public GuoJinMoreNotice(Context context) {
        super(context);
    }

    public GuoJinMoreNotice(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static Browser getWebView(GuoJinMoreNotice page) {
        return page.webView;
    }

    public static void setRequestUrl(GuoJinMoreNotice page, String url) {
        page.requestUrl = url;
    }

    public static String getRequestUrl(GuoJinMoreNotice page) {
        return page.requestUrl;
    }

    public static Context getNoticeContext(GuoJinMoreNotice page) {
        return page.getContext();
    }

    /** Opens a notice of the notice server. */
    public static void setNewsUrl(GuoJinMoreNotice page, String url) {
        page.newsUrl = url;
        page.webView.loadCustomerUrl(url);
    }

    /** Opens frame {@code pageId} with the address {@code url} (a type 19 parameter). */
    public static void gotoPage(GuoJinMoreNotice page, int pageId, String url) {
        RequestPacket packet = new RequestPacket(1, pageId);
        if (url != null) {
            packet.setParam(new RuntimeParam(19, url));
        }
        RequestDispatcher.submitTask(packet);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        webView = (Browser) findViewById(R.id.guojin_notice_browser);
        webView.setWebViewClient(new GuoJinNoticeWebViewClient(this));
    }

    public void dismissProgressBar() {
        webView.dismissProgressBar();
    }

    @Override
    public void onForeground() {
        if (newsUrl == null) {
            setNewsUrl(this, getResources().getString(R.string.guojin_news_httpaddr_test) + "index.html");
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
