package com.evtanix.optimize;

import com.evtanix.android.weituo.component.RiskTest;

/** Hands the client's present risk assessment (JSON) to the page's script showPreInfo (UI thread). */
public class PreInfoTask implements Runnable {

    final RiskTest test;
    final String data;

    public PreInfoTask(RiskTest test, String data) {
        this.test = test;
        this.data = data;
    }

    @Override
    public void run() {
        if (RiskTest.getWebView(test) != null && data != null) {
            RiskTest.getWebView(test).loadUrl("javascript:showPreInfo(" + data + ")");
        }
    }
}
