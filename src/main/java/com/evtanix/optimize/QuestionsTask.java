package com.evtanix.optimize;

import com.evtanix.android.weituo.component.RiskTest;

/** Hands the questions of the risk test (JSON) to the page's script showQuestions (UI thread). */
public class QuestionsTask implements Runnable {

    final RiskTest test;
    final String data;

    public QuestionsTask(RiskTest test, String data) {
        this.test = test;
        this.data = data;
    }

    @Override
    public void run() {
        if (RiskTest.getWebView(test) != null && data != null) {
            RiskTest.getWebView(test).loadUrl("javascript:showQuestions(" + data + ")");
        }
    }
}
