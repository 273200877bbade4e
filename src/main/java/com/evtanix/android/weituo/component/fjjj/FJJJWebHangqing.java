package com.evtanix.android.weituo.component.fjjj;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.evtanix.optimize.AppContext;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.CurrentPage;
import com.evtanix.optimize.HangqingJsBridge;
import com.evtanix.optimize.HangqingWebViewClient;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * The graded-fund quotes (分级基金行情): the web page of the address given as the type 19
 * parameter, whose script may go back or open a fund's quote page through the bridge "fjjj".
 */
public class FJJJWebHangqing extends LinearLayout implements ComponentLifecycle {

    private WebView webView;
    private boolean loaded;

    public FJJJWebHangqing(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        webView = (WebView) findViewById(R.id.fjjj_web);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new HangqingJsBridge(this), "fjjj");
        webView.setWebViewClient(new HangqingWebViewClient(this));
    }

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
        if (param != null && param.getValueType() == 19 && param.getValue() != null && !loaded) {
            webView.loadUrl(param.getValue().toString());
        }
    }

    /** The page finished loading: the waiting dialog goes. */
    public void dismissProgressBar() {
        loaded = true;
        CurrentPage page = AppContext.getInstance().getCurrentPage();
        if (page != null) {
            page.dismissWaitingDialog();
        }
    }

    public static void setLoaded(FJJJWebHangqing page, boolean loaded) {
        page.loaded = loaded;
    }

    @Override
    public void onPageFinishInflate() {
    }

    @Override
    public void onForeground() {
    }

    @Override
    public void onBackground() {
    }

    @Override
    public void onRemove() {
        webView.destroy();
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
}
