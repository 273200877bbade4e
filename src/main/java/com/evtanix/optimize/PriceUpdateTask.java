/*
 * Runs on the transaction's handler thread to show a price from PriceRequester in
 * getSecondAvailable(...) and, in some modes, copy it into the amount field. Nothing changes while
 * the transaction is inactive.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.ggqq.StockOptionTransaction;

class PriceUpdateTask implements Runnable {
    PriceUpdateTask(PriceRequester outer, String s) {
        this.outer = outer;
        this.text = s;
    }
    @Override
    public void run() {
        if (StockOptionTransaction.isActive(this.outer.transaction)) {
            // PriceRequester checks that getSecondAvailable(...) is non-null before posting this
            // task.
            StockOptionTransaction.getSecondAvailable(this.outer.transaction).setText(this.text);
            // If isRefreshingSecond(...) is true it only calls setRefreshingSecond(..., false). Otherwise isClosingLong(...) copies the price
            // into getAmountEdit(...), unless isKaiCangState is set.
            if (StockOptionTransaction.isRefreshingSecond(this.outer.transaction)) {
                StockOptionTransaction.setRefreshingSecond(this.outer.transaction, false);
            } else if (StockOptionTransaction.isClosingLong(this.outer.transaction) && !this.outer.transaction.isKaiCangState) {
                StockOptionTransaction.getAmountEdit(this.outer.transaction).setText(this.text);
            }
        }
    }

    final PriceRequester outer;

    final String text;
}
