package com.evtanix.optimize;

import com.evtanix.android.weituo.component.ggqq.StockOptionTransaction;

/**
 * Scrolls getScrollView(...) by getScrollOffset(...) per step, down on forward and up on backward. Only distance codes 1 and
 * 2 move it.
 */
public class StockOptionKeyboardScrollListener implements HkTradeListenerBase {
    public StockOptionKeyboardScrollListener(StockOptionTransaction component) {
        this.transaction = component;
    }
    @Override
    public void scrollDown(int distance) {
        if (StockOptionTransaction.getScrollView(this.transaction) != null) {
            // Only the forward direction calls setScrollOffset(...) with getKeyboardScrollDistance(...). It runs before the distance
            // switch, so unknown distance codes still reach it.
            StockOptionTransaction.setScrollOffset(this.transaction, StockOptionTransaction.getKeyboardScrollDistance(this.transaction));
            switch (distance) {
                case 1:
                    // A zero or negative getScrollOffset(...) leaves the position unchanged.
                    if (StockOptionTransaction.getScrollOffset(this.transaction) > 0) {
                        StockOptionTransaction.getScrollView(this.transaction)
                                .scrollBy(this.transaction.getLeft(), StockOptionTransaction.getScrollOffset(this.transaction));
                    }
                    break;
                case 2:
                    if (StockOptionTransaction.getScrollOffset(this.transaction) > 0) {
                        StockOptionTransaction.getScrollView(this.transaction)
                                .scrollBy(this.transaction.getLeft(), StockOptionTransaction.getScrollOffset(this.transaction));
                    }
                    break;
                default:
                    break;
            }
        }
    }
    @Override
    public void scrollUp(int distance) {
        // Mirrors onScrollForward with the step negated, and setScrollOffset(...) is not called here.
        if (StockOptionTransaction.getScrollView(this.transaction) != null) {
            switch (distance) {
                case 1:
                    if (StockOptionTransaction.getScrollOffset(this.transaction) > 0) {
                        StockOptionTransaction.getScrollView(this.transaction)
                                .scrollBy(this.transaction.getLeft(), -StockOptionTransaction.getScrollOffset(this.transaction));
                    }
                    break;
                case 2:
                    if (StockOptionTransaction.getScrollOffset(this.transaction) > 0) {
                        StockOptionTransaction.getScrollView(this.transaction)
                                .scrollBy(this.transaction.getLeft(), -StockOptionTransaction.getScrollOffset(this.transaction));
                    }
                    break;
                default:
                    break;
            }
        }
    }
    final StockOptionTransaction transaction;
}
