/*
 * Runnable posted by StockQuoteReceiver that, when run, sets the page's title view to the first
 * code and first name joined by one space, for example "A1" and "B" give "A1 B".
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.ggqq.StockOptionXQ;

class SetStockTitleRunnable implements Runnable {
    final StockQuoteReceiver receiver;
    final String []codes;
    final String []names;

    SetStockTitleRunnable(StockQuoteReceiver stockQuoteReceiver,
        String [] stockCodeArray, String [] stockNameArray) {
        this.receiver = stockQuoteReceiver;
        this.codes = stockCodeArray;
        this.names = stockNameArray;
    }

    public void run() {
        StockOptionXQ.getTitleView(receiver.xq).setText(codes[0] + " " + names[0]);
    }
}
