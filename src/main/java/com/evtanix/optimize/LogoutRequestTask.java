/*
 * Runnable that builds a new RequestPacket(1, 3074) each time it runs and submits it through
 * RequestDispatcher.submitTask.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.hkustrade.AbstractWeituoLogin;

public class LogoutRequestTask implements Runnable {
    final AbstractWeituoLogin login;

    public LogoutRequestTask(AbstractWeituoLogin login) {
        this.login = login;
    }

    public void run() {
        RequestPacket packet = new RequestPacket(1, 3074);
        RequestDispatcher.submitTask(packet);
    }
}
