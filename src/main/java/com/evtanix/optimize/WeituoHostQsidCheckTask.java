package com.evtanix.optimize;

import com.evtanix.android.weituo.component.WeituoHost;

public class WeituoHostQsidCheckTask implements Runnable {
    final WeituoHost host;

    public WeituoHostQsidCheckTask(final WeituoHost host) {
        this.host = host;
    }

    @Override
    public void run() {
        // Only session qsid "73" sends 3068. Any other qsid, including a missing one, sends 3200.
        if (!"73".equals(new ParamParser(RequestDispatcher.getActivityHost().getActivity()).getProperty("qsid"))) {
            RequestDispatcher.submitTask(new RequestPacket(0, 3200));
        } else {
            RequestDispatcher.submitTask(new RequestPacket(0, 3068));
        }
    }
}
