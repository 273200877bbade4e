/*
 * Queries the server with the page's current stock code and takes the second newline-separated
 * line of control 2127 in the reply. request fills requestFormat with that code. receive accepts
 * only a CtrlDataReply and posts an update task to the page with the split lines.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.gznhg.GuoZhaiJiaoYiPage;

public class ContractListReceiver implements DataReceiver {
    final GuoZhaiJiaoYiPage page;
    String requestFormat;

    public ContractListReceiver(GuoZhaiJiaoYiPage page) {
        this.page = page;
        // A newline-separated template with a single %s slot, which request fills with the stock
        // code.
        this.requestFormat = "reqtype=262144\nctrlcount=1\nctrlid_0=2102\nctrlvalue_0=%s\nreqctrl=4514";
    }

    @Override
    public void receive(Response message) {
        if (message instanceof CtrlDataReply) {
            String content = ((CtrlDataReply) message).getCtrlValue(2127);
            if (content != null) {
                String[] parts = content.split("\n");
                // At least two lines are needed because the update task reads parts[1]; for
                // example, "a\nb" splits into {"a","b"} and is posted, while "a" alone is dropped.
                if (parts.length > 1) {
                    page.post(new ContractListUpdateTask(this, parts));
                }
            }
        }
    }

    @Override
    public void request() {
        // When the page has no stock info, no request is sent at all.
        if (GuoZhaiJiaoYiPage.getStockInfoFor(page) != null) {
            String code = GuoZhaiJiaoYiPage.getStockInfoFor(page).stockCode;
            RequestDispatcher.sendRequestDefault(2626, 1805, getRequestId(), String.format(this.requestFormat, new Object[]{code}));
        }
    }

    public void registerListener() {
        RequestRegistry.unregister(this);
    }

    /**
     * If the registry throws, this returns 0, and the query still goes out with that id.
     */
    private int getRequestId() {
        try {
            return RequestRegistry.getInstanceId(this);
        } catch (RequestException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
