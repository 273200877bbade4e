/*
 * Runnable posted by StockQuoteReceiver that, when run, shows the first entry of the price array
 * in the page's price view, in the color the receiver chose from the quote.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.ggqq.StockOptionXQ;

class SetTextAndColorRunnable implements Runnable {
    final StockQuoteReceiver receiver;
    final String []prices;
    final int color;

    SetTextAndColorRunnable(StockQuoteReceiver stockQuoteReceiver,
                 String [] priceArray, int priceColor) {
        this.receiver = stockQuoteReceiver;
        this.prices = priceArray;
        this.color = priceColor;
    }

    public void run() {
        StockOptionXQ.getPriceView(receiver.xq).setText(prices[0]);
        StockOptionXQ.getPriceView(receiver.xq).setTextColor(color);
    }
}
