package com.evtanix.optimize;

import com.evtanix.android.component.xinan.SxzlXinanOpenAndStop;

/**
 * The sign-up query of the XinAn open/stop page (3022/20281): the account's sign-ups (product,
 * status, reserve amount, channel) for the page's table.
 */
public class OpenStopRequester extends BaseRequest {

    static final int FRAME_ID = 3022;
    static final int PAGE_ID = 20281;

    final SxzlXinanOpenAndStop page;

    public OpenStopRequester(SxzlXinanOpenAndStop page) {
        this.page = page;
    }

    @Override
    public void request() {
        RequestDispatcher.sendRequestDefault(FRAME_ID, PAGE_ID, instanceId, "");
    }

    @Override
    public void receive(Response response) {
        if (response instanceof FundResponse) {
            SxzlXinanOpenAndStop.getTableHandler(page).obtainMessage(OpenStopTableHandler.TABLE, response).sendToTarget();
        } else if (response instanceof MessageResponse) {
            SxzlXinanOpenAndStop.getTableHandler(page).obtainMessage(OpenStopTableHandler.TEXT, response).sendToTarget();
        }
    }

    /** Stops receiving (the page is removed). */
    public void release() {
        RequestRegistry.unregister(this);
    }
}
