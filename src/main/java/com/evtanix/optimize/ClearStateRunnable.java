/*
 * Runnable that calls WeituoFirstPage.clearState for its page, so that call can run later on
 * whichever thread runs the runnable.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.WeituoFirstPage;

public class ClearStateRunnable implements Runnable {
    final WeituoFirstPage page;

    public ClearStateRunnable(WeituoFirstPage page) {
        this.page = page;
    }

    @Override
    public void run() {
        WeituoFirstPage.clearState(this.page);
    }
}
