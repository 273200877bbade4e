/*
 * Runnable that calls FirstPage.updateContent for the page it was built with.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.firstpage.FirstPage;

public class FirstPageUpdateTask implements Runnable
{
    final FirstPage page;

    public FirstPageUpdateTask(FirstPage page)
    {
        this.page = page;
    }

    public void run()
    {
        FirstPage.updateContent(this.page);
    }
}
