package com.evtanix.optimize;

import android.os.Message;

import com.evtanix.android.component.hangqing.HangQingHGTTitle;

/**
 * Fetches the remaining daily quota (额度余额) of the Shanghai-HK Connect for the header of the
 * HGT page and posts it to the header's handler (what 1, the value text).
 */
public class QuoteRequester implements DataReceiver {

    /** Frame and page of the quote request (the same as the index quotes of a detail table). */
    static final int FRAME_ID = 4003;
    static final int PAGE_ID = 1236;
    /** The code under which the server gives the Connect's remaining quota. */
    static final String QUOTA_CODE = "HGTEDU";
    /** Field of the value: the price field. */
    static final int FIELD_VALUE = 10;

    private final HangQingHGTTitle title;

    public QuoteRequester(HangQingHGTTitle title) {
        this.title = title;
    }

    @Override
    public void receive(Response response) {
        if (!(response instanceof FundResponse)) {
            return;
        }
        String[] values = ((FundResponse) response).getStringArray(FIELD_VALUE);
        if (values == null || values.length == 0) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = 1;
        msg.obj = values[0];
        HangQingHGTTitle.getHandler(title).sendMessage(msg);
    }

    @Override
    public void request() {
        try {
            RequestDispatcher.sendPacket4(FRAME_ID, PAGE_ID, RequestRegistry.getInstanceId(this),
                    "\r\nstockcode=" + QUOTA_CODE);
        } catch (RequestException e) {
            Logger.logError("QuoteRequester", e.getMessage());
        }
    }
}
