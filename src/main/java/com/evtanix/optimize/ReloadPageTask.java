/*
 * Runnable that calls the page's refreshForums when run, the same action RefreshPageTask performs.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.push.PushMessagePage;

public class ReloadPageTask implements Runnable{

    final PushMessagePage page;

    public ReloadPageTask(PushMessagePage page) {
        this.page = page;
    }

    @Override
    public void run() {
        PushMessagePage.refreshForums(page);
    }

}
