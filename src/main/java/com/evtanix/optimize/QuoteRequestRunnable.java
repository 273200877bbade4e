/*
 * Runnable scheduled by PriceQueryTask.request that sends the prepared request text through
 * RequestDispatcher, using the transaction's protocol and tagged with the task's requestId.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.rzrq.RzrqTransaction;

class QuoteRequestRunnable implements Runnable {

    final PriceQueryTask owner;
    final String request;

    QuoteRequestRunnable(PriceQueryTask task, String request) {
        this.owner = task;
        this.request = request;
    }

    public void run() {
        RequestDispatcher.sendPacketFlags(2604,
                RzrqTransaction.getRequestProtocol(owner.transaction), owner.requestId, request, true, false);
    }
}
