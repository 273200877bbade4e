/*
 * Requests a fund figure for the page and shows the first value of field 36625 from the reply.
 * request sends the query under this receiver's registry id. receive passes on only FundResponse
 * replies, and handleResult posts a display task to the page.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.gznhg.GuoZhaiJiaoYiPage;

public class BalanceQueryReceiver implements DataReceiver {
    final GuoZhaiJiaoYiPage page;

    public BalanceQueryReceiver(GuoZhaiJiaoYiPage page) {
        this.page = page;
    }

    @Override
    public void receive(Response message) {
        if (message instanceof FundResponse) {
            handleResult((FundResponse) message);
        }
    }

    @Override
    public void request() {
        RequestDispatcher.sendRequestDefault(2626, 1807, getRequestId(), "reqctrl=2012");
    }

    public void registerListener() {
        RequestRegistry.unregister(this);
    }

    /**
     * If the registry throws, this falls back to id 0, and request still sends the query with that
     * id.
     */
    private int getRequestId() {
        try {
            return RequestRegistry.getInstanceId(this);
        } catch (RequestException e) {
            e.printStackTrace();
            return 0;
        }
    }

    private void handleResult(FundResponse bundle) {
        String[] values = bundle.getStringArray(36625);
        // A null or empty array posts nothing, so the display task can read values[0] without a
        // bounds check.
        if (values != null && values.length > 0) {
            page.post(new LoanAvailableDisplayTask(this, values));
        }
    }
}
