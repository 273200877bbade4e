/*
 * Runnable that sends the prepared query text with the same arguments as QuoteSubscribeRetryTask.
 * StockQuoteReceiver2 schedules it on the first request, while no executor exists yet.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.rzrq.DbpplTransaction;

class QuoteSubscribeTask implements Runnable {
    final StockQuoteReceiver2 owner;
    final String requestText;

    QuoteSubscribeTask(StockQuoteReceiver2 owner, String requestText) {
        this.owner = owner;
        this.requestText = requestText;
    }

    @Override
    public void run() {
        RequestDispatcher.sendPacketFlags(2604, DbpplTransaction.getPageId(owner.transaction), owner.requestId, requestText, true, false);
    }
}
