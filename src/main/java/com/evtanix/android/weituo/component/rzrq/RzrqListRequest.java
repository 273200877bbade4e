package com.evtanix.android.weituo.component.rzrq;

import android.os.Handler;

import com.evtanix.optimize.BaseRequest;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.Response;

/**
 * A list a credit order form shows under the form (the credit holdings for the sells, the debts
 * to repay, the securities that can be lent or that are owed): it asks for its table and hands the
 * reply to the form's handler as a message (obj: the FundResponse). A refresh is not sent again while one
 * is waiting for its reply, unless {@link #setHasReqFirst(boolean)} clears the wait.
 */
public class RzrqListRequest extends BaseRequest {

    private final Handler handler;
    private final int what;
    private final int frameId;
    private final int pageId;
    private boolean hasReqFirst;

    public RzrqListRequest(Handler handler, int what, int frameId, int pageId) {
        this.handler = handler;
        this.what = what;
        this.frameId = frameId;
        this.pageId = pageId;
    }

    /** Whether a request waits for its reply (false: the next refresh is sent in any case). */
    public void setHasReqFirst(boolean hasReqFirst) {
        this.hasReqFirst = hasReqFirst;
    }

    /** Asks for the list unless a request waits for its reply. */
    public void sendRefreshRequest() {
        if (!hasReqFirst) {
            _request();
        }
    }

    /** Asks for the list now. */
    public void _request() {
        hasReqFirst = true;
        RequestDispatcher.sendRequestDefault(frameId, pageId, instanceId, "");
    }

    @Override
    public void request() {
        _request();
    }

    @Override
    public void receive(Response response) {
        if (response instanceof FundResponse) {
            hasReqFirst = false;
            handler.sendMessage(handler.obtainMessage(what, response));
        }
    }
}
