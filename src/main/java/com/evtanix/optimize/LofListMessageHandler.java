/*
 * Passes FundResponse table data to its LOFListQueryPage on the thread whose Looper was current
 * when it was built.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.lof.LOFListQueryPage;

/**
 * 处理UI更新消息的Handler
 */
public class LofListMessageHandler extends Handler {
    private final LOFListQueryPage page;

    public LofListMessageHandler(LOFListQueryPage page) {
        this.page = page;
    }

    /**
     * Senders must use what 7 for table data here, not 3 as in LofJjrgMessageHandler.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Only message 7 carrying a FundResponse reaches the page; other types and payloads are
            // dropped.
            case 7:
                if (msg.obj instanceof FundResponse) {
                    LOFListQueryPage.handleTableData(this.page, (FundResponse) msg.obj);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
