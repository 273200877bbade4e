/*
 * Runnable that tells the transaction's refresher to send a refresh request, so that call can be
 * posted or scheduled as a task.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.rzrq.RzrqTransaction;

public class RefreshRequestRunnable implements Runnable {

    final RzrqTransaction transaction;

    public RefreshRequestRunnable(RzrqTransaction ctx) {
        this.transaction = ctx;
    }

    public void run() {
        RzrqTransaction.getRefresher(transaction).sendRefreshRequest();
    }

}
