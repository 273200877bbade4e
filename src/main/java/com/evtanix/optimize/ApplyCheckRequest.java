/*
 * Sends the subscription-confirm request for a WeituoStockApply screen and passes any text reply
 * back through the screen. request() stores a confirm page id on the screen, replacing it in
 * alternate page mode, then sends a one-control parameter block under that id. receive() turns a
 * MessageResponse into an ApplyCheckResultHandler and posts it on the screen.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.xgsgnew.WeituoStockApply;

/**
 * 申购确认请求
 *
 */
public class ApplyCheckRequest extends EmptyRequestCallback {

    final WeituoStockApply apply;

    public ApplyCheckRequest(WeituoStockApply a) {
        super();
        apply = a;
    }

    @Override
    public void request() {
        // The default id is written first so the alternate-mode branch only has to overwrite it;
        // getConfirmPageId below reads whichever value was stored last.
        WeituoStockApply.setConfirmPageId(apply, 20434);
        if (WeituoStockApply.isAltPageMode(apply)) {
            WeituoStockApply.setConfirmPageId(apply,
                    20454);
        }
        // Newline-separated key=value pairs: one control, whose value is 1.
        String params = "reqctrl=2001" + "\n"
                + "ctrlcount=1" + "\n"
                + "ctrlid_0=36641" + "\n"
                + "ctrlvalue_0=" + 1;

        RequestDispatcher.sendRequestDefault(0xf06,
                WeituoStockApply.getConfirmPageId(apply), sendRequest(), params);
    }

    @Override
    public void receive(Response o) {
        if (o instanceof MessageResponse) {
            MessageResponse entry = (MessageResponse) o;
            final String url = entry.getUrl();
            final int tipId = entry.getCount();
            // The reply count becomes the tip id and its url text the message; the handler runs
            // later through apply.post, not inside receive().
            apply.post(new ApplyCheckResultHandler(this, tipId, url));
        }
    }
}
