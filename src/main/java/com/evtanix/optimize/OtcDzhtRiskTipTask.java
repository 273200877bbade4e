/*
 * Runnable that, when run, shows the page's tip dialog with a fixed title and the page's risk tip
 * message.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.otc.OTCDZHT;

public class OtcDzhtRiskTipTask implements Runnable {
    final OTCDZHT page;

    public OtcDzhtRiskTipTask(OTCDZHT page) {
        this.page = page;
    }

    public void run() {
        OTCDZHT.showTipDialog(page, "风险提示", page.riskTipMessage);
    }
}
