/*
 * Does the same submission as SendEvent2647Task, except that before submitTask the packet gets a
 * RuntimeParam built from 0 and 2000.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.WeituoFirstPageForSpecial;

public class SendEvent2647WithDelayTask implements Runnable {
    final WeituoFirstPageForSpecial page;

    public SendEvent2647WithDelayTask(WeituoFirstPageForSpecial page) {
        this.page = page;
    }

    @Override
    public void run() {
        RequestPacket packet = new RequestPacket(0, 2647);
        packet.setParam(new RuntimeParam(0, Integer.valueOf(2000)));
        RequestDispatcher.submitTask(packet);
    }
}
