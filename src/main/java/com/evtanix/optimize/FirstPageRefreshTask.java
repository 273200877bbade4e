/*
 * Runnable that refreshes a FirstPage only when the page allows it and the current user info is
 * not busy; it requests new data first, then redraws the views.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.firstpage.FirstPage;

public class FirstPageRefreshTask implements Runnable
{
    final FirstPage page;

    public FirstPageRefreshTask(FirstPage page)
    {
        this.page = page;
    }

    public void run()
    {
        if ( FirstPage.canRefresh(this.page) && !RequestDispatcher.getUserInfo().isBusy())
        {
            FirstPage.requestRefresh(this.page);
            FirstPage.refreshViews(this.page);
        }
    }
}
