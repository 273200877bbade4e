/*
 * Runnable that StockQuoteReceiver posts when the price difference cannot be parsed. When run, it
 * puts the first raw price into the diff view, colored with the first quote color.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.ggqq.StockOptionXQ;

class SetFallbackTextRunnable implements Runnable {
    final StockQuoteReceiver receiver;

    final String []prices;

    final int []colors;

    SetFallbackTextRunnable(StockQuoteReceiver stockQuoteReceiver,
                 String [] priceArray,int[] color) {
        this.receiver = stockQuoteReceiver;
        this.prices = priceArray;
        this.colors = color;
    }

    public void run() {
    	StockOptionXQ.getDiffView(receiver.xq).setText(prices[0]);
    	StockOptionXQ.getDiffView(receiver.xq).setTextColor(colors[0]);
    }
}
