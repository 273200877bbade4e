/*
 * Runnable that hands a prepared request packet to RequestDispatcher when run, so the caller
 * chooses where and when the submission happens.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.zheshang.NetWorkHallForZs;

public class HallRequestRunnable implements Runnable {
    final NetWorkHallForZs hall;
    final RequestPacket request;

    @Override
    public void run() {
        RequestDispatcher.submitTask(request);
    }

    public HallRequestRunnable(NetWorkHallForZs master,
            RequestPacket rp) {
        hall = master;
        request = rp;
    }
}
