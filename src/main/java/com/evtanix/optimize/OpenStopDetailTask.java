package com.evtanix.optimize;

import com.evtanix.android.component.xinan.SxzlXinanOpenAndStop;

/**
 * Shows the fund figures of the account reply: the available (36625) and the withdrawable
 * (36623) funds.
 */
public class OpenStopDetailTask implements Runnable {

    final SxzlXinanOpenAndStop page;
    final String[] available;
    final String[] advisable;

    public OpenStopDetailTask(SxzlXinanOpenAndStop page, String[] available, String[] advisable) {
        this.page = page;
        this.available = available;
        this.advisable = advisable;
    }

    @Override
    public void run() {
        page.updateFundViews(available.length > 0 ? available[0] : null, advisable.length > 0 ? advisable[0] : null);
    }
}
