package com.evtanix.optimize;

import com.evtanix.android.component.xinan.SxzlXinanOpenAndStop;

/**
 * The reserve query of the XinAn open/stop page in reserve-modify mode (3022/20283): the sign-up
 * status (36806) and the reserve amount (36803) it fills into the modify field.
 */
public class ReserveModifyRequester extends BaseRequest {

    static final int FRAME_ID = 3022;
    static final int PAGE_ID = 20283;
    static final int ID_STATUS = 36806;
    static final int ID_AMOUNT = 36803;

    final SxzlXinanOpenAndStop page;

    public ReserveModifyRequester(SxzlXinanOpenAndStop page) {
        this.page = page;
    }

    @Override
    public void request() {
        RequestDispatcher.sendRequestDefault(FRAME_ID, PAGE_ID, instanceId, "");
    }

    @Override
    public void receive(Response response) {
        if (response instanceof FundResponse) {
            String[] status = ((FundResponse) response).getStringArray(ID_STATUS);
            String[] amount = ((FundResponse) response).getStringArray(ID_AMOUNT);
            if (status != null && status.length > 0) {
                final String s = status[0];
                final String a = amount != null && amount.length > 0 ? amount[0] : "";
                page.post(new Runnable() {
                    @Override
                    public void run() {
                        page.updateReserveAmount(s, a);
                    }
                });
            }
        } else if (response instanceof MessageResponse) {
            page.sendMsgToUI(1, ((MessageResponse) response).getUrl());
        }
    }

    /** Stops receiving (the page is removed). */
    public void release() {
        RequestRegistry.unregister(this);
    }
}
