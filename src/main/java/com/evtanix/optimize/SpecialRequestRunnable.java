/*
 * Runnable that submits a request packet for the number given as what, where SendQueryRunnable
 * always uses 2621.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.WeituoFirstPageForSpecial;

public class SpecialRequestRunnable implements Runnable {
    final WeituoFirstPageForSpecial special;
    final int what;

    public SpecialRequestRunnable(WeituoFirstPageForSpecial special, int what) {
        this.special = special;
        this.what = what;
    }

    @Override
    public void run() {
        // The first RequestPacket argument is 0 here, as in the other runnables in this package.
        RequestDispatcher.submitTask(new RequestPacket(0, this.what));
    }
}
