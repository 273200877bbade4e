package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.component.xinan.SxzlXinanOpenAndStop;

/**
 * Takes the replies of the open/stop page's sign-up query (OpenStopRequester) to the page on the
 * UI thread: 0 the sign-up table (obj a FundResponse), 1 a text reply (obj a MessageResponse).
 */
public class OpenStopTableHandler extends Handler {

    static final int TABLE = 0;
    static final int TEXT = 1;

    final SxzlXinanOpenAndStop page;

    public OpenStopTableHandler(SxzlXinanOpenAndStop page) {
        this.page = page;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case TABLE:
                page.handleTableDataReply((FundResponse) msg.obj, new BaseListModel(page));
                break;
            case TEXT:
                page.handleTextDataReply((MessageResponse) msg.obj);
                break;
            default:
                break;
        }
    }
}
