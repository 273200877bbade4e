/*
 * Runnable that tells the page's pull refresh view that its refresh has finished.
 * getPullRefreshView must return a view when this runs, since it is not null-checked.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.WeituoFirstPage;

public class RefreshCompleteRunnable implements Runnable {
    final WeituoFirstPage page;

    public RefreshCompleteRunnable(WeituoFirstPage page) {
        this.page = page;
    }

    @Override
    public void run() {
        WeituoFirstPage.getPullRefreshView(this.page).onRefreshComplete();
    }
}
