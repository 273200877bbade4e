/*
 * Smoothly scrolls the enclosing ScrollView back to its top when the transaction view sits
 * directly inside one. With any other parent, or none, it does nothing.
 */
package com.evtanix.optimize;

import android.widget.ScrollView;

import com.evtanix.android.weituo.component.ggqq.StockOptionTransaction;

public class ScrollToTopTask implements Runnable {
    public ScrollToTopTask(StockOptionTransaction component) {
        this.transaction = component;
    }
    @Override
    public void run() {
        if (this.transaction.getParent() instanceof ScrollView) {
            ScrollView parent = (ScrollView) this.transaction.getParent();
            parent.smoothScrollTo(0, 0);
        }
    }
    final StockOptionTransaction transaction;
}
