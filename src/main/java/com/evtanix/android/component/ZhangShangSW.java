package com.evtanix.android.component;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.evtanix.optimize.ZhangShangSWDismissListener;
import com.evtanix.optimize.ZhangShangSWHandler;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * The portal page at R.string.zhangshang_sw_url with the session user (see PortalWebPage).
 */
public class ZhangShangSW extends PortalWebPage {

    private final ZhangShangSWHandler handler = new ZhangShangSWHandler(this, null);

    public ZhangShangSW(Context context) {
        super(context);
    }

    public ZhangShangSW(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static String getUrl(ZhangShangSW page) {
        return page.url;
    }

    public static Browser getWebView(ZhangShangSW page) {
        return page.webView;
    }

    public static void handleTextMessage(ZhangShangSW page, String text) {
        page.showText(text);
    }

    @Override
    protected Handler getPageHandler() {
        return handler;
    }

    @Override
    protected String getBaseUrl() {
        return getResources().getString(R.string.zhangshang_sw_url);
    }

    @Override
    protected String getTitle() {
        return getResources().getString(R.string.zhangshang_sw_title);
    }

    @Override
    protected View.OnClickListener createDismissListener(Dialog dialog) {
        return new ZhangShangSWDismissListener(this, dialog);
    }
}
