/*
 * Runnable that submits one fixed request packet, built with first argument 1, through the
 * dispatcher each time it runs.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.WeituoLogin;

public class RequestLoginTask implements Runnable {
    final WeituoLogin login;

    public RequestLoginTask(final WeituoLogin login) {
        this.login = login;
    }

    @Override
    public void run() {
        RequestDispatcher.submitTask(new RequestPacket(1, 3074));
    }
}
