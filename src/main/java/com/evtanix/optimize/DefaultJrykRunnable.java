package com.evtanix.optimize;

import com.evtanix.android.weituo.component.WeituoFirstPage;

/**
 * Before the day's trading starts nothing has changed yet: today's profit on the trading home
 * shows 0.00 (UI thread).
 */
public class DefaultJrykRunnable implements Runnable {

    final WeituoFirstPage page;

    public DefaultJrykRunnable(WeituoFirstPage page) {
        this.page = page;
    }

    @Override
    public void run() {
        WeituoFirstPage.showTodayProfit(page, "0.00");
    }
}
