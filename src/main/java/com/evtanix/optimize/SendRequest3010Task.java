/*
 * Runnable that submits a fixed request packet through the dispatcher, building a new packet on
 * each run.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.WeituoHost;

public class SendRequest3010Task implements Runnable {
    final WeituoHost host;

    public SendRequest3010Task(final WeituoHost host) {
        this.host = host;
    }

    @Override
    public void run() {
        RequestDispatcher.submitTask(new RequestPacket(0, 3010));
    }
}
