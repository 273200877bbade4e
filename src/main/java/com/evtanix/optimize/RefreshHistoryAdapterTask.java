/*
 * Tells the history adapter that its data changed, so the list reads both tables again. Run it on
 * the main thread after the page has replaced them.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.WeituoHistoryQuery;

public class RefreshHistoryAdapterTask implements Runnable {
    final WeituoHistoryQuery page;

    public RefreshHistoryAdapterTask(WeituoHistoryQuery page) {
        this.page = page;
    }

    @Override
    public void run() {
        WeituoHistoryQuery.getAdapter(page).notifyDataSetChanged();
    }
}
