package com.evtanix.optimize;

import com.evtanix.android.weituo.component.ggqq.StockOptionTransaction;

public class IndexBarUpdateTask implements Runnable {
    public IndexBarUpdateTask(StockOptionTransaction component, String[][] s, int[][] c) {
        this.transaction = component;
        this.indexNames = s;
        this.indexValues = c;
    }
    @Override
    public void run() {
        // The arrays are applied only while getIndexBar(...) is non-null and isActive(...) is true; otherwise they
        // are dropped.
        if (StockOptionTransaction.getIndexBar(this.transaction) != null && StockOptionTransaction.isActive(this.transaction)) {
            StockOptionTransaction.getIndexBar(this.transaction).setIndexBarValues(this.indexNames, this.indexValues);
        }
    }
    final int[][] indexValues;

    final String[][] indexNames;

    final StockOptionTransaction transaction;
}
