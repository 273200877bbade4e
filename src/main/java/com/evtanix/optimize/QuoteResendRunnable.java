package com.evtanix.optimize;

import com.evtanix.android.weituo.component.rzrq.RzrqTransaction;

/**
 * Runs on the task's executor thread when PriceQueryTask asks again before the last query went
 * out: it sends the newer query under 2604, tagged with the task's registered id.
 */
class QuoteResendRunnable implements Runnable {
    final PriceQueryTask owner;
    final String request;

    QuoteResendRunnable(PriceQueryTask task, String request) {
        this.owner = task;
        this.request = request;
    }

    public void run() {
        RequestDispatcher.sendPacketFlags(2604,
                RzrqTransaction.getRequestProtocol(owner.transaction), owner.requestId, request, true, false);
    }
}
