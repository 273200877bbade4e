/*
 * Shows the page's return-message dialog with the fixed text meaning no historical trade data.
 * LofListNoHistoryRetryTask and LofListNoHistoryTask show the same text.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.lof.LOFListQueryPage;

public class LofListNoHistoryNotifier implements Runnable {
    private final LOFListQueryPage page;

    public LofListNoHistoryNotifier(LOFListQueryPage page) {
        this.page = page;
    }

    public void run() {
        page.showRetMsgDialog("无历史成交数据");
    }
}
