package com.evtanix.optimize;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evtanix.android.weituo.component.RiskTest;

/**
 * The risk test page's calls to the app: links "hexinrisk://CALL" (preinfo, questions,
 * answer:ANSWERS) go to the server through RiskTest.requestRisk instead of being loaded.
 */
public class RiskWebViewClient extends WebViewClient {

    public static final String SCHEME = "hexinrisk://";

    final RiskTest test;

    public RiskWebViewClient(RiskTest test, HtmlSaveTask task) {
        this.test = test;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url != null && url.startsWith(SCHEME)) {
            test.requestRisk(android.net.Uri.decode(url.substring(SCHEME.length())));
            return true;
        }
        return false;
    }
}
