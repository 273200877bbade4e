package com.evtanix.optimize;

import com.evtanix.android.weituo.component.xgsgnew.XinguShengouToday;

/**
 * Builds a new packet on each run and sends it with setEnabled(false).
 */
public class XinguShengouTodayLoginTask implements Runnable {
    final XinguShengouToday today;

    public XinguShengouTodayLoginTask(XinguShengouToday today) {
        this.today = today;
    }

    @Override
    public void run() {
        RequestPacket packet = new RequestPacket(0, 2602);
        packet.setNeedLogin(false);
        RequestDispatcher.submitTask(packet);
    }
}
