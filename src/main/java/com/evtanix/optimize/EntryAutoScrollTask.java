/*
 * Moves the entry pager back to its first page and tells the node the auto-scroll is complete.
 * With an empty adapter it does nothing, and the node is not told.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.firstpage.qs.EntryListQs;

public class EntryAutoScrollTask implements Runnable {
    final EntryListQs node;

    public EntryAutoScrollTask(EntryListQs node) {
        this.node = node;
    }

    @Override
    public void run() {
        if (EntryListQs.getViewPager(node).getAdapter().getCount() > 0) {
            EntryListQs.getViewPager(node).setCurrentItem(0);
            node.setAutoScrollComplete();
        }
    }
}
