/*
 * Runnable that sends the prepared query text under the transaction's page id and the owner's
 * registered request id. StockQuoteReceiver2 schedules it when an earlier executor already
 * existed.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.rzrq.DbpplTransaction;

class QuoteSubscribeRetryTask implements Runnable {
    final StockQuoteReceiver2 owner;
    final String requestText;

    QuoteSubscribeRetryTask(StockQuoteReceiver2 owner, String requestText) {
        this.owner = owner;
        this.requestText = requestText;
    }

    @Override
    public void run() {
        RequestDispatcher.sendPacketFlags(2604, DbpplTransaction.getPageId(owner.transaction), owner.requestId, requestText, true, false);
    }
}
