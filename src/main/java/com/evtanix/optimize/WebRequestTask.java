/*
 * Each run builds a new RequestPacket from 1 and 3825 and submits it to RequestDispatcher.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.kfsjjdt.KfsjjJJDTWeb;

public class WebRequestTask implements Runnable {

    final KfsjjJJDTWeb web;

    public WebRequestTask(KfsjjJJDTWeb web) {
        this.web = web;
    }

    public void run() {
        RequestPacket requestPacket = new RequestPacket(1, 3825);
        RequestDispatcher.submitTask(requestPacket);

    }
}
