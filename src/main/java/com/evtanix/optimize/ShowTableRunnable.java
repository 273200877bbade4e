/*
 * Runnable that stops any animation on the page's animated view and then shows the given table on
 * the page.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.WeituoFirstPage;

import java.util.Hashtable;

public class ShowTableRunnable implements Runnable {
    final WeituoFirstPage page;
    final Hashtable hs;

    public ShowTableRunnable(WeituoFirstPage page, Hashtable hs) {
        this.page = page;
        this.hs = hs;
    }

    @Override
    public void run() {
        // The animation is cleared before showTable runs; a null view is skipped, but the table is
        // still shown.
        if (WeituoFirstPage.getAnimatedView(this.page) != null) {
            WeituoFirstPage.getAnimatedView(this.page).clearAnimation();
        }
        WeituoFirstPage.showTable(this.page, this.hs);
    }
}
