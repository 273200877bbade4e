package com.evtanix.optimize;

import com.evtanix.android.weituo.component.WeituoFirstPageForSpecial;

/**
 * Submits request 2647 through RequestDispatcher when run. Nothing waits for a result here.
 */
public class SendEvent2647Task implements Runnable {
    final WeituoFirstPageForSpecial page;

    public SendEvent2647Task(WeituoFirstPageForSpecial page) {
        this.page = page;
    }

    @Override
    public void run() {
        RequestDispatcher.submitTask(new RequestPacket(0, 2647));
    }
}
