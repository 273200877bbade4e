package com.evtanix.optimize;

import com.evtanix.android.weituo.component.ggqq.StockOptionTransaction;

class PriceUpdateTask implements Runnable {
    PriceUpdateTask(PriceRequester outer, String s) {
        this.outer = outer;
        this.text = s;
    }
    @Override
    public void run() {
        if (StockOptionTransaction.l(this.outer.transaction)) {
            StockOptionTransaction.M(this.outer.transaction).setText(this.text);
            // If N(...) is true it only calls c(..., false). Otherwise O(...) copies the price
            // into F(...), unless isKaiCangState is set.
            if (StockOptionTransaction.N(this.outer.transaction)) {
                StockOptionTransaction.c(this.outer.transaction, false);
            } else if (StockOptionTransaction.O(this.outer.transaction) && !this.outer.transaction.isKaiCangState) {
                StockOptionTransaction.F(this.outer.transaction).setText(this.text);
            }
        }
    }

    final PriceRequester outer;

    final String text;
}
