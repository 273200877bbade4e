/*
 * Shows the page's return-message dialog with the fixed no-historical-trade-data text as a
 * postable Runnable.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.lof.LOFListQueryPage;

public class LofListNoHistoryTask implements Runnable {
    final LOFListQueryPage page;

    public LofListNoHistoryTask(LOFListQueryPage page) {
        this.page = page;
    }

    public void run() {
        page.showRetMsgDialog("无历史成交数据");
    }
}
