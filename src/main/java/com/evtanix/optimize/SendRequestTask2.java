package com.evtanix.optimize;

import com.evtanix.android.weituo.component.xgsgnew.XinguShengouToday;

/**
 * Builds a new packet on each run and sends it with setEnabled(false).
 */
public class SendRequestTask2 implements Runnable {
    final XinguShengouToday today;

    public SendRequestTask2(XinguShengouToday today) {
        this.today = today;
    }

    @Override
    public void run() {
        RequestPacket packet = new RequestPacket(0, 2602);
        packet.setNeedLogin(false);
        RequestDispatcher.submitTask(packet);
    }
}
