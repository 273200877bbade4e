package com.evtanix.android.component.kfsjjdt;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.evtanix.android.view.base.MRelativeLayout;
import com.evtanix.optimize.AppContext;
import com.evtanix.optimize.CurrentPage;
import com.evtanix.optimize.HtmlDecodeTask;
import com.evtanix.optimize.ResourceDataReply;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.WebMessageHandler;
import com.evtanix.optimize.WebPageClient;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * The fixed investment plan's web page (基金定投说明, frame 3825): page 20472 of frame 3119 answers
 * with a resource whose GBK body wraps the page's Base64 text between "content=" and the end (or
 * "&"); the decoded gb2312 HTML is shown. Without a trading login the login prompt is shown.
 */
public class KfsjjJJDTWeb extends MRelativeLayout {

    public static final int FRAME = 3119;
    public static final int PAGE = 20472;

    private final WebMessageHandler handler = new WebMessageHandler(this);
    private WebView webView;
    private String html = "<html><body>正在加载……</body></html>";
    private boolean pageLoaded;

    public KfsjjJJDTWeb(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initRequest() {
        FRAME_ID = FRAME;
        PAGE_ID = PAGE;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        webView = (WebView) findViewById(R.id.kfsjj_dt_web);
        webView.setWebViewClient(new WebPageClient(this, null));
        handler.sendEmptyMessage(1);
    }

    @Override
    public void onForeground() {
        if (!AppContext.getInstance().getUserInfo().isLoggedIn()) {
            handler.sendEmptyMessage(2);
            return;
        }
    }

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
    }

    @Override
    public void handleResourceDataReply(ResourceDataReply reply) {
        post(new HtmlDecodeTask(this, reply.getBytes()));
    }

    /** Closes the waiting dialog of a page load. */
    public void dismissProgressBar() {
        pageLoaded = true;
        CurrentPage page = AppContext.getInstance().getCurrentPage();
        if (page != null) {
            page.dismissWaitingDialog();
        }
    }

    public static WebView getWebView(KfsjjJJDTWeb page) {
        return page.webView;
    }

    public static String getHtml(KfsjjJJDTWeb page) {
        return page.html;
    }

    /** HTML received otherwise than as a resource: kept and shown. */
    public static void handleHtml(KfsjjJJDTWeb page, String html) {
        page.html = html;
        page.handler.sendEmptyMessage(1);
    }

    /** The Base64 text of a resource body: after "content=" up to "&", or the whole body. */
    public static String extractContent(KfsjjJJDTWeb page, String body) {
        int start = body.indexOf("content=");
        String content = start < 0 ? body : body.substring(start + 8);
        int end = content.indexOf('&');
        return (end < 0 ? content : content.substring(0, end)).trim();
    }

    public static void setPageLoaded(KfsjjJJDTWeb page, boolean loaded) {
        page.pageLoaded = loaded;
    }
}
