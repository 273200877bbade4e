package com.evtanix.optimize;

import com.evtanix.android.weituo.component.WeituoFirstPage;

/** Shows today's profit on the trading home (UI thread). */
public class JrykDataRunnable implements Runnable {

    final WeituoFirstPage page;
    final String value;

    public JrykDataRunnable(WeituoFirstPage page, String value) {
        this.page = page;
        this.value = value;
    }

    @Override
    public void run() {
        WeituoFirstPage.showTodayProfit(page, value);
    }
}
