/*
 * Runnable posted by StockQuoteReceiver that, when run, shows the first entry of the quote's fifth
 * requested field in the page's exchange view, colored like the price.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.ggqq.StockOptionXQ;

class SetThirdTextRunnable implements Runnable {
    final StockQuoteReceiver receiver;

    final String []values;

    final int color;

    SetThirdTextRunnable(StockQuoteReceiver stockQuoteReceiver,
           String [] exchangeArray, int priceColor) {
        this.receiver = stockQuoteReceiver;
        this.values = exchangeArray;
        this.color = priceColor;
    }

    public void run() {
        StockOptionXQ.getExchangeView(receiver.xq).setText(values[0]);
        StockOptionXQ.getExchangeView(receiver.xq).setTextColor(color);
    }
}
