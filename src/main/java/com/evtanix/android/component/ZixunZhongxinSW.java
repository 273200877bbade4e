package com.evtanix.android.component;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.evtanix.optimize.ZixunDialogDismissListener;
import com.evtanix.optimize.ZixunZhongxinHandler;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * The portal page at R.string.zixunzhongxin_sw_url with the session user (see PortalWebPage).
 */
public class ZixunZhongxinSW extends PortalWebPage {

    private final ZixunZhongxinHandler handler = new ZixunZhongxinHandler(this, null);

    public ZixunZhongxinSW(Context context) {
        super(context);
    }

    public ZixunZhongxinSW(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static String getUrl(ZixunZhongxinSW page) {
        return page.url;
    }

    public static Browser getWebView(ZixunZhongxinSW page) {
        return page.webView;
    }

    public static void handleTextMessage(ZixunZhongxinSW page, String text) {
        page.showText(text);
    }

    @Override
    protected Handler getPageHandler() {
        return handler;
    }

    @Override
    protected String getBaseUrl() {
        return getResources().getString(R.string.zixunzhongxin_sw_url);
    }

    @Override
    protected String getTitle() {
        return getResources().getString(R.string.zixunzhongxin_sw_title);
    }

    @Override
    protected View.OnClickListener createDismissListener(Dialog dialog) {
        return new ZixunDialogDismissListener(this, dialog);
    }
}
