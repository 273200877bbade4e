/*
 * Submits a request packet with id 2621, the same id CapitalPersonalClickListener uses for its
 * agreement check. The owner is not read.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.WeiTuoChichangPersonalCapital;

public class CapitalSignTask implements Runnable {

    final WeiTuoChichangPersonalCapital owner;

    public CapitalSignTask(WeiTuoChichangPersonalCapital capital) {
        owner = capital;
    }

    @Override
    public void run() {
        RequestDispatcher.submitTask(new RequestPacket(0, 2621));
    }
}
