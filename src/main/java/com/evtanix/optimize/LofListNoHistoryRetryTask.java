/*
 * Shows the page's return-message dialog with the fixed no-historical-trade-data text, the same
 * text as LofListNoHistoryNotifier.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.lof.LOFListQueryPage;

/**
 * 无历史成交数据弹框Runnable
 */
public class LofListNoHistoryRetryTask implements Runnable {
    private final LOFListQueryPage page;

    public LofListNoHistoryRetryTask(LOFListQueryPage page) {
        this.page = page;
    }

    public void run() {
        this.page.showRetMsgDialog("无历史成交数据");
    }
}
