/*
 * Runnable that submits request packet 2621 when run, the same packet that the agreement page's
 * cancel button submits.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.WeituoFirstPage;

public class SendQueryRunnable implements Runnable {
    final WeituoFirstPage page;

    public SendQueryRunnable(WeituoFirstPage page) {
        this.page = page;
    }

    @Override
    public void run() {
        RequestDispatcher.submitTask(new RequestPacket(0, 2621));
    }
}
