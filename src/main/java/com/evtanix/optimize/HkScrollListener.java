/*
 * Scrolls the transaction's scroll view vertically in matched pairs. onViewEnter scrolls forward
 * and onViewLeave scrolls back by the negated amount. Action 1 uses the
 * weituo_buysale_component_height dimension and action 2 uses getScrollOffset. Both methods do
 * nothing when there is no scroll view, when the offset is not positive, or for any other action
 * value. The x argument of each scrollBy is transaction.getLeft().
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.hkstock.TransactionHKStockNew;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 港股滚动监听器
 */
public class HkScrollListener implements HkScrollCallback {
    final TransactionHKStockNew transaction;

    public HkScrollListener(TransactionHKStockNew transaction) {
        this.transaction = transaction;
    }

    @Override
    public void onViewEnter(int action, View view) {
        // No scroll happens unless getScrollView is non-null and getScrollOffset is above zero; getScrollOffset is checked even for action
        // 1.
        if (TransactionHKStockNew.getScrollView(transaction) != null) {
            int gdTop = TransactionHKStockNew.getScrollOffset(transaction);
            switch (action) {
                // Action 1 uses the weituo_buysale_component_height dimension, and action 2 uses
                // the getScrollOffset value.
                case 1:
                    // Action 1 moves by the fixed dimension, so its distance is the same on entry
                    // and on leave.
                    if (gdTop > 0) {
                        TransactionHKStockNew.getScrollView(transaction).scrollBy(transaction.getLeft(), transaction.getResources().getDimensionPixelSize(R.dimen.weituo_buysale_component_height));
                    }
                    break;
                case 2:
                    if (gdTop > 0) {
                        // Here the scroll distance is the offset value read at this moment.
                        TransactionHKStockNew.getScrollView(transaction).scrollBy(transaction.getLeft(), gdTop);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onViewLeave(int action, View view) {
        // Mirrors onViewEnter, but reads getScrollOffset again; if it changed since entry, the
        // action 2 scroll back differs from the scroll forward.
        if (TransactionHKStockNew.getScrollView(transaction) != null) {
            int gdTop = TransactionHKStockNew.getScrollOffset(transaction);
            switch (action) {
                case 1:
                    if (gdTop > 0) {
                        // A 120-pixel dimension raises scrollY by 120 on enter and lowers it by
                        // 120 here.
                        TransactionHKStockNew.getScrollView(transaction).scrollBy(transaction.getLeft(), -transaction.getResources().getDimensionPixelSize(R.dimen.weituo_buysale_component_height));
                    }
                    break;
                case 2:
                    if (gdTop > 0) {
                        // Subtracts the offset read now, not the one used on entry.
                        TransactionHKStockNew.getScrollView(transaction).scrollBy(transaction.getLeft(), -gdTop);
                    }
                    break;
                default:
                    // Other actions leave the view where it is.
                    break;
            }
        }
    }
}
