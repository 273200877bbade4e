/*
 * Runnable that calls _request on the transaction's request handler, so that call can be posted to
 * run later.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.rzrq.RzrqTransaction;

public class RequestRunnable implements Runnable {

    final RzrqTransaction transaction;

    public RequestRunnable(RzrqTransaction ctx) {
        this.transaction = ctx;
    }

    public void run() {
        RzrqTransaction.getRequestHandler(transaction)._request();
    }
}
