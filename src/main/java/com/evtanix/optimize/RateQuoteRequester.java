/*
 * Requests a quote for the page's current stock and handles the reply. request() formats the stock
 * code into a one-control payload and sends it under an id from RequestRegistry. receive() posts a
 * QuoteUpdateTask to the page for each CtrlDataReply and ignores other responses. stop()
 * unregisters this receiver.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.gznhg.GuoZhaiJiaoYiPage;

public class RateQuoteRequester implements DataReceiver {
    final GuoZhaiJiaoYiPage page;
    String requestFormat;
    String dayFormat;

    public RateQuoteRequester(GuoZhaiJiaoYiPage page) {
        this.page = page;
        requestFormat = "ctrlcount=1\nctrlid_0=2102\nctrlvalue_0=%s";
        dayFormat = "%s天";
    }

    @Override
    public void receive(Response response) {
        if (response instanceof CtrlDataReply) {
            CtrlDataReply resp = (CtrlDataReply) response;
            page.post(new QuoteUpdateTask(this, resp));
        }
    }

    @Override
    public void request() {
        if (GuoZhaiJiaoYiPage.getStockInfoFor(page) != null) {
            // Example: stock code 204001 gives a payload ending in ctrlvalue_0=204001; with no
            // stock info, nothing is sent.
            String content = String.format(requestFormat, GuoZhaiJiaoYiPage.getStockInfoFor(page).stockCode);
            int requestId = getRequestId();
            RequestDispatcher.sendRequestDefault(2626, 22439, requestId, content);
        }
    }

    private int getRequestId() {
        int requestId = 0;
        try {
            // If registration throws, the id stays 0 and the caller still sends the request with
            // it.
            requestId = RequestRegistry.register(this);
        } catch (RequestException e) {
            e.printStackTrace();
        }
        return requestId;
    }

    public void stop() {
        RequestRegistry.unregister(this);
    }
}
