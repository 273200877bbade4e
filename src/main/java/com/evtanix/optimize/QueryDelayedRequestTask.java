/*
 * Runnable that builds a fixed request packet, attaches one runtime parameter holding the integer
 * 2000, and submits it through the dispatcher.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.WeituoHost;

public class QueryDelayedRequestTask implements Runnable {
    final WeituoHost host;

    public QueryDelayedRequestTask(final WeituoHost host) {
        this.host = host;
    }

    @Override
    public void run() {
        final RequestPacket actionRequest = new RequestPacket(0, 2647);
        actionRequest.setParam(new RuntimeParam(0, Integer.valueOf(2000)));
        RequestDispatcher.submitTask(actionRequest);
    }
}
