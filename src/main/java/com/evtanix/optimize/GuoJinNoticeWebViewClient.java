package com.evtanix.optimize;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evtanix.android.component.qs.guojin.GuoJinMoreNotice;
import com.evtanix.plat.android.HongtaSecurity.R;

public class GuoJinNoticeWebViewClient extends WebViewClient {
    final GuoJinMoreNotice notice;

    public GuoJinNoticeWebViewClient(GuoJinMoreNotice guojinmorenotice) {
        this.notice = guojinmorenotice;
    }

    public void onPageFinished(WebView webview, String s) {
        super.onPageFinished(webview, s);
        this.notice.dismissProgressBar();
    }

    public void onPageStarted(WebView webview, String s, Bitmap bitmap) {
        Logger.logDebug("GuoJinMoreNotice", (new StringBuilder()).append("onPageStarted: url=").append(s).toString());
        super.onPageStarted(webview, s, bitmap);
    }

    public boolean shouldOverrideUrlLoading(WebView webview, String s) {
        Logger.logDebug("GuoJinMoreNotice", (new StringBuilder()).append("shouldOverrideUrlLoading: url=").append(s).toString());
        if(GuoJinMoreNotice.getWebView(this.notice) != null)
            GuoJinMoreNotice.getWebView(this.notice).requestFocusFromTouch();
        if(s != null && s.indexOf((new StringBuilder()).append("requestType").append("").toString()) >= 0)
            handleRequest(webview, s);
        else
            GuoJinMoreNotice.getWebView(this.notice).loadCustomerUrl(s);
        return true;
    }

    public void onLoadResource(WebView webview, String s) {
        Logger.logDebug("GuoJinMoreNotice", (new StringBuilder()).append("onLoadResource: url=").append(s).toString());
        super.onLoadResource(webview, s);
    }

    // Returns the text after "key" and its one-character separator.
    private String extractParam(String key, String value) {
        return value.substring((new StringBuilder()).append(key).append("").toString().length() + 1);
    }

    private void handleRequest(WebView webview, String s) {
        com.evtanix.android.component.qs.guojin.GuoJinMoreNotice.setRequestUrl(notice, null);
        int i = -1;
        String pageId = null;
        String[] as = ColorUtil.split(s, "^");
        int j = as.length;
        for(int k = 0; k < j; k++)
        {
            String s1 = as[k];
            s1 = s1.trim();
            if(s1.startsWith("pageid:") || s1.startsWith("pageId:"))
                pageId = extractParam("pageid", s1);
            else
            if(s1.startsWith("url:"))
                GuoJinMoreNotice.setRequestUrl(notice, extractParam("url", s1));
            else
            if(s1.startsWith("requestType"))
            {
                try
                {
                    i = Integer.parseInt(extractParam("requestType", s1));
                }
                catch(NumberFormatException numberformatexception)
                {
                    numberformatexception.printStackTrace();
                }
            }
        }

        if(i == 2)
        {
            try
            {
                if(pageId != null && !pageId.equals("2205"))
                    com.evtanix.android.component.qs.guojin.GuoJinMoreNotice.gotoPage(notice, Integer.parseInt(pageId), com.evtanix.android.component.qs.guojin.GuoJinMoreNotice.getRequestUrl(notice));
            }
            catch(NumberFormatException numberformatexception)
            {
                numberformatexception.printStackTrace();
            }
        } else
        if(i == 7)
        {
            GuoJinMoreNotice.setNewsUrl(this.notice, (new StringBuilder()).append(com.evtanix.android.component.qs.guojin.GuoJinMoreNotice.getNoticeContext(this.notice).getResources().getString(R.string.guojin_news_httpaddr_test)).append(com.evtanix.android.component.qs.guojin.GuoJinMoreNotice.getRequestUrl(this.notice)).toString());
        }
    }
}
