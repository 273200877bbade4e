/*
 * Sets the page's info text view to the quota value captured when the task was built. As a view
 * update, it must run on the UI thread.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.lof.LOFListQueryPage;

public class LofListSetTextTask implements Runnable {
    private final LOFListQueryPage page;
    private final String quotaValue;

    public LofListSetTextTask(LOFListQueryPage page, String quotaValue) {
        this.page = page;
        this.quotaValue = quotaValue;
    }

    public void run() {
        LOFListQueryPage.getInfoTextView(this.page).setText(this.quotaValue);
    }
}
