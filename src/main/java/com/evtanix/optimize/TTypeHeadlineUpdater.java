/*
 * Runnable that, when run, passes the line and the string and int tables it was given to
 * QiQuanTTypeHeadLine.updateData; the tables are kept as references, not copied.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.hangqing.qiquan.QiQuanTTypeHeadLine;

public class TTypeHeadlineUpdater implements Runnable {
    final String[][] data;
    final int[][] ints;
    final QiQuanTTypeHeadLine line;
    public TTypeHeadlineUpdater(QiQuanTTypeHeadLine line, String[][] stringData, int[][] intData) {
        this.line = line;
        this.data = stringData;
        this.ints = intData;
    }
   public void run() {
        QiQuanTTypeHeadLine.updateData(line, data, ints);
   }
}
