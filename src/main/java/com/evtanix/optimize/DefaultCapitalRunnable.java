package com.evtanix.optimize;

import com.evtanix.android.weituo.component.WeituoFirstPage;

/** The capital fields of the trading home go back to "--" (UI thread). */
public class DefaultCapitalRunnable implements Runnable {

    final WeituoFirstPage page;

    public DefaultCapitalRunnable(WeituoFirstPage page) {
        this.page = page;
    }

    @Override
    public void run() {
        WeituoFirstPage.clearCapital(page);
    }
}
