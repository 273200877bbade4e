/*
 * Data receiver that sends a request with an empty body under this handler's instance id. It
 * passes CtrlDataReply replies to WeituoFirstPage.handleCtrlData and drops any other reply type.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.WeituoFirstPage;

public class SessionRequestHandler implements DataReceiver {
    final WeituoFirstPage page;

    public SessionRequestHandler(WeituoFirstPage page, StringUpdateTask task) {
        this(page);
    }

    private SessionRequestHandler(WeituoFirstPage page) {
        this.page = page;
    }

    @Override
    public void receive(Response message1) {
        if (message1 instanceof CtrlDataReply) {
            WeituoFirstPage.handleCtrlData(this.page, (CtrlDataReply) message1);
        }
    }

    @Override
    public void request() {
        RequestDispatcher.sendRequestDefault(3145, 20281, fetchRequestId(), "");
    }

    /**
     * If the registry throws, the stack trace is printed and the id falls back to 0, so the
     * request is still sent.
     */
    private int fetchRequestId() {
        int requestId = 0;
        try {
            return RequestRegistry.getInstanceId(this);
        } catch (RequestException ex) {
            ex.printStackTrace();
            return requestId;
        }
    }
}
