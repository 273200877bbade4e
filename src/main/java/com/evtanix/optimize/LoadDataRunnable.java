/*
 * Runnable that calls WeituoFirstPage.loadData for its page, so the load can be posted and run
 * later.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.WeituoFirstPage;

public class LoadDataRunnable implements Runnable {
    final WeituoFirstPage page;

    public LoadDataRunnable(WeituoFirstPage page) {
        this.page = page;
    }

    @Override
    public void run() {
        WeituoFirstPage.loadData(this.page);
    }
}
