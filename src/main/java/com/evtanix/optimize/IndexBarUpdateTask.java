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
        // The arrays are applied only while k(...) is non-null and l(...) is true; otherwise they
        // are dropped.
        if (StockOptionTransaction.k(this.transaction) != null && StockOptionTransaction.l(this.transaction)) {
            StockOptionTransaction.k(this.transaction).setIndexBarValues(this.indexNames, this.indexValues);
        }
    }
    final int[][] indexValues;

    final String[][] indexNames;

    final StockOptionTransaction transaction;
}
