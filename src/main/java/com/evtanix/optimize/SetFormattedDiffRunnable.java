/*
 * Runnable that StockQuoteReceiver posts with a parsed price difference. When run, it formats the
 * float with the page's diff format and shows the result in the diff view in the given color.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.ggqq.StockOptionXQ;

class SetFormattedDiffRunnable implements Runnable {
    final StockQuoteReceiver receiver;

    final float diff;

    final int color;

    SetFormattedDiffRunnable(StockQuoteReceiver stockQuoteReceiver,
                 float diff, int priceColor) {
        this.receiver = stockQuoteReceiver;
        this.diff = diff;
        this.color = priceColor;
    }

    public void run() {
    	StockOptionXQ.getDiffView(receiver.xq).setText(StockOptionXQ.getDiffFormat(receiver.xq).format(diff) + "");
    	StockOptionXQ.getDiffView(receiver.xq).setTextColor(color);
    }
}
