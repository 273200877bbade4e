package com.evtanix.optimize;

import com.evtanix.android.weituo.component.ggqq.StockOptionTransaction;

/**
 * Scrolls P(...) by R(...) per step, down on forward and up on backward. Only distance codes 1 and
 * 2 move it.
 */
public class StockOptionKeyboardScrollListener implements HkTradeListenerBase {
    public StockOptionKeyboardScrollListener(StockOptionTransaction component) {
        this.transaction = component;
    }
    @Override
    public void scrollDown(int distance) {
        if (StockOptionTransaction.P(this.transaction) != null) {
            // Only the forward direction calls c(...) with Q(...). It runs before the distance
            // switch, so unknown distance codes still reach it.
            StockOptionTransaction.c(this.transaction, StockOptionTransaction.Q(this.transaction));
            switch (distance) {
                case 1:
                    // A zero or negative R(...) leaves the position unchanged.
                    if (StockOptionTransaction.R(this.transaction) > 0) {
                        StockOptionTransaction.P(this.transaction)
                                .scrollBy(this.transaction.getLeft(), StockOptionTransaction.R(this.transaction));
                    }
                    break;
                case 2:
                    if (StockOptionTransaction.R(this.transaction) > 0) {
                        StockOptionTransaction.P(this.transaction)
                                .scrollBy(this.transaction.getLeft(), StockOptionTransaction.R(this.transaction));
                    }
                    break;
                default:
                    break;
            }
        }
    }
    @Override
    public void scrollUp(int distance) {
        // Mirrors onScrollForward with the step negated, and c(...) is not called here.
        if (StockOptionTransaction.P(this.transaction) != null) {
            switch (distance) {
                case 1:
                    if (StockOptionTransaction.R(this.transaction) > 0) {
                        StockOptionTransaction.P(this.transaction)
                                .scrollBy(this.transaction.getLeft(), -StockOptionTransaction.R(this.transaction));
                    }
                    break;
                case 2:
                    if (StockOptionTransaction.R(this.transaction) > 0) {
                        StockOptionTransaction.P(this.transaction)
                                .scrollBy(this.transaction.getLeft(), -StockOptionTransaction.R(this.transaction));
                    }
                    break;
                default:
                    break;
            }
        }
    }
    final StockOptionTransaction transaction;
}
