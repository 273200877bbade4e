/*
 * Callback that moves the batch-order page's scroll views as views 1 to 4 are entered or left.
 * Entering scrolls the up view forward by one component height, and leaving scrolls the down view
 * back by the same amount. Both moves need a non-null container and a scroll offset above zero.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.plxd.BatchOrderTransaction;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 键盘滑动事件监听
 */
public class KeyboardScrollListener implements HkScrollCallback {
    final BatchOrderTransaction transaction;

    public KeyboardScrollListener(BatchOrderTransaction transaction) {
        this.transaction = transaction;
    }

    @Override
    public void onViewEnter(int index, View view) {
        if (BatchOrderTransaction.getScrollContainer(transaction) != null
                && BatchOrderTransaction.getScrollOffset(transaction) > 0) {
            if (index == 1 || index == 2 || index == 3 || index == 4) {
                // scrollBy is relative, so each call also shifts x by the transaction's left edge.
                // Example: with left 0 and a height of 50 px, an enter moves +50 and a leave moves
                // −50.
                BatchOrderTransaction.getScrollViewUp(transaction).scrollBy(transaction.getLeft(), transaction.getResources()
                        .getDimensionPixelSize(R.dimen.weituo_buysale_component_height));
            }
        }
    }

    @Override
    public void onViewLeave(int index, View view) {
        if (BatchOrderTransaction.getScrollContainerForDown(transaction) != null
                && BatchOrderTransaction.getScrollOffset(transaction) > 0) {
            if (index == 1 || index == 2 || index == 3 || index == 4) {
                BatchOrderTransaction.getScrollViewDown(transaction).scrollBy(transaction.getLeft(), -transaction.getResources()
                        .getDimensionPixelSize(R.dimen.weituo_buysale_component_height));
            }
        }
    }
}
