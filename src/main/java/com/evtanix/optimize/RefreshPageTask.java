/*
 * Runnable that calls the page's refreshForums when run, so a forum refresh can be handed over as
 * a task.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.push.PushMessagePage;

public class RefreshPageTask implements Runnable{

    final PushMessagePage page;

    public RefreshPageTask(PushMessagePage page){
        this.page = page;
    }

    @Override
    public void run() {
        PushMessagePage.refreshForums(page);
    }

}
