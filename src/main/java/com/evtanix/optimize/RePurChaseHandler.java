/*
 * Routes messages for the all-repurchase page: a message with what 7 carrying a FundResponse goes
 * to the page's table-data handler, and every other message, including a what-7 message with
 * another payload, is dropped.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.bjhg.RePurChaseAllPage;

public class RePurChaseHandler extends Handler {
    final RePurChaseAllPage page;

    public RePurChaseHandler(RePurChaseAllPage page) {
        this.page = page;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 7:
            if (msg.obj instanceof FundResponse) {
                RePurChaseAllPage.handleTableData(page, (FundResponse) msg.obj);
            }
            break;
        default:
            break;
        }
    }

}
