package com.evtanix.android.component.qs.huachuang;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.HttpHostSetting;
import com.evtanix.optimize.HuaChuangWebViewClient;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * Huachuang web finance: the broker's finance web page (huachuang_jhjr_url) in a web view with
 * JavaScript; its links load in the same view.
 */
public class HuaChuangJinHuiJinRong extends LinearLayout implements ComponentLifecycle {

    private WebView webView;
    private boolean loaded;

    public HuaChuangJinHuiJinRong(Context context) {
        super(context);
    }

    public HuaChuangJinHuiJinRong(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        webView = (WebView) findViewById(R.id.jhjr_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new HuaChuangWebViewClient(this));
    }

    @Override
    public void onForeground() {
        if (!loaded) {
            loaded = true;
            webView.loadUrl(HttpHostSetting.apply(getResources().getString(R.string.huachuang_jhjr_url)));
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

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
    }
}
