package com.evtanix.optimize;

import com.evtanix.android.weituo.component.RiskTest;

/** Hands the assessment of the answers (JSON) to the page's script showResult (UI thread). */
public class AnswerTask implements Runnable {

    final RiskTest test;
    final String data;

    public AnswerTask(RiskTest test, String data) {
        this.test = test;
        this.data = data;
    }

    @Override
    public void run() {
        if (RiskTest.getWebView(test) != null && data != null) {
            RiskTest.getWebView(test).loadUrl("javascript:showResult(" + data + ")");
        }
    }
}
