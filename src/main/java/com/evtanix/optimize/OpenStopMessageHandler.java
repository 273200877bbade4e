package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.component.xinan.SxzlXinanOpenAndStop;

/**
 * UI-thread messages of the XinAn open/stop page: 1 shows a prompt (obj the text), 2 applies the
 * page's account reply (obj the FundResponse: the fund figures it carries).
 */
public class OpenStopMessageHandler extends Handler {

    final SxzlXinanOpenAndStop page;

    public OpenStopMessageHandler(SxzlXinanOpenAndStop page) {
        this.page = page;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                page.showDialog((String) msg.obj, OpenStopResultTask.RESULT_NONE);
                break;
            case 2:
                SxzlXinanOpenAndStop.applyResponseDataOf(page, (FundResponse) msg.obj);
                break;
            default:
                break;
        }
    }
}
