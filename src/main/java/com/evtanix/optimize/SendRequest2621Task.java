/*
 * Runnable that submits a fixed request packet through the dispatcher, building a new packet on
 * each run.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.WeituoHost;

public class SendRequest2621Task implements Runnable {
    final WeituoHost host;

    public SendRequest2621Task(final WeituoHost host) {
        this.host = host;
    }

    @Override
    public void run() {
        RequestDispatcher.submitTask(new RequestPacket(0, 2621));
    }
}
