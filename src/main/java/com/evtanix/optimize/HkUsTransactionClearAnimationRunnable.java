/*
 * Stops any running animation on the transaction view's refresh icon, the one the refresh click
 * listener starts; a null icon makes the run do nothing.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.hkustrade.HkUsTransaction;

public class HkUsTransactionClearAnimationRunnable implements Runnable {
    final HkUsTransaction transaction;

    public HkUsTransactionClearAnimationRunnable(HkUsTransaction hkUsTransaction) {
        this.transaction = hkUsTransaction;
    }

    @Override
    public void run() {
        if (HkUsTransaction.getRefreshIcon(this.transaction) != null) {
            HkUsTransaction.getRefreshIcon(this.transaction).clearAnimation();
        }
    }
}
