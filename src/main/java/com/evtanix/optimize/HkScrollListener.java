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

    /**
     * a scrolls by a positive amount and b by the same negative amount, so a matching a and b call
     * return to the start.
     */
    @Override
    public void onViewEnter(int action, View view) {
        // No scroll happens unless E is non-null and F is above zero; F is checked even for action
        // 1.
        if (TransactionHKStockNew.E(transaction) != null) {
            int gdTop = TransactionHKStockNew.F(transaction);
            switch (action) {
                // Action 1 uses the weituo_buysale_component_height dimension, and action 2 uses
                // the F value.
                case 1:
                    if (gdTop > 0) {
                        TransactionHKStockNew.E(transaction).scrollBy(transaction.getLeft(), transaction.getResources().getDimensionPixelSize(R.dimen.weituo_buysale_component_height));
                    }
                    break;
                case 2:
                    if (gdTop > 0) {
                        TransactionHKStockNew.E(transaction).scrollBy(transaction.getLeft(), gdTop);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onViewLeave(int action, View view) {
        if (TransactionHKStockNew.E(transaction) != null) {
            int gdTop = TransactionHKStockNew.F(transaction);
            switch (action) {
                case 1:
                    if (gdTop > 0) {
                        TransactionHKStockNew.E(transaction).scrollBy(transaction.getLeft(), -transaction.getResources().getDimensionPixelSize(R.dimen.weituo_buysale_component_height));
                    }
                    break;
                case 2:
                    if (gdTop > 0) {
                        TransactionHKStockNew.E(transaction).scrollBy(transaction.getLeft(), -gdTop);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
