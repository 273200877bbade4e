package com.evtanix.optimize;

import com.evtanix.android.weituo.component.WeituoFirstPageForSpecial;

/**
 * Submits request 3200 through RequestDispatcher when run. Nothing waits for a result here.
 */
public class SendEvent3200Task implements Runnable {
    final WeituoFirstPageForSpecial page;

    public SendEvent3200Task(WeituoFirstPageForSpecial page) {
        this.page = page;
    }

    @Override
    public void run() {
        RequestDispatcher.submitTask(new RequestPacket(0, 3200));
    }
}
