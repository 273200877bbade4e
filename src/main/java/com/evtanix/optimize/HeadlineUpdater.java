/*
 * Runnable that keeps the string and int tables it was given and, when run, passes them with the
 * headline to QiQuanHeadline.updateData, so the update happens on whichever thread runs it.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.hangqing.qiquan.QiQuanHeadline;

public class HeadlineUpdater implements Runnable {

    final String[][] stockData;
    final int[][] intData;
    final QiQuanHeadline headline;
    public HeadlineUpdater(QiQuanHeadline headline, String[][] stockData, int[][] intData) {
        this.headline = headline;
        this.stockData = stockData;
        this.intData = intData;
    }
    public void run() {
       QiQuanHeadline.updateData(this.headline, this.stockData, this.intData);
    }

}
