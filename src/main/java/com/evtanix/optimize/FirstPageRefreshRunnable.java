/*
 * Runnable wrapper that asks FirstPageCT to refresh the page stored in its field.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.caitong.FirstPageCT;

public class FirstPageRefreshRunnable implements Runnable {
    FirstPageCT page;

    public FirstPageRefreshRunnable() {
    }

    @Override
    public void run() {
        FirstPageCT.refreshPage(this.page);
    }
}
