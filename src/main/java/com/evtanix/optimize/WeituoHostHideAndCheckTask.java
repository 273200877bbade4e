/*
 * Hides the host's save-account checkbox and ticks it, so saving stays on while the user cannot
 * see or change it.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.WeituoHost;

public class WeituoHostHideAndCheckTask implements Runnable {
    final WeituoHost host;

    public WeituoHostHideAndCheckTask(WeituoHost weituoHost) {
        this.host = weituoHost;
    }

    @Override
    public void run() {
        // 8 is View.GONE.
        WeituoHost.getSaveAccountCb(this.host).setVisibility(8);
        WeituoHost.getSaveAccountCb(this.host).setChecked(true);
    }
}
