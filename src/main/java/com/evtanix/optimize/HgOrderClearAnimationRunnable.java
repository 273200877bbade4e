package com.evtanix.optimize;

import com.evtanix.android.weituo.component.hkustrade.hgstock.TransactionHG;

public class HgOrderClearAnimationRunnable implements Runnable {
    final TransactionHG owner;
    public HgOrderClearAnimationRunnable(TransactionHG owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        // Does nothing if the refresh icon is absent. Otherwise it stops the icon's animation.
        if (TransactionHG.getRefreshIcon(owner) != null) {
            TransactionHG.getRefreshIcon(owner).clearAnimation();
        }
    }
}
