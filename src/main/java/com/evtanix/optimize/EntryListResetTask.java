/*
 * Runnable that, when the EntryList's pager has any pages, jumps back to the first page and then
 * marks the list's auto-scroll as complete.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.firstpage.EntryList;

public class EntryListResetTask implements Runnable
{
    final EntryList list;

    public EntryListResetTask(EntryList list)
    {
        this.list = list;
    }

    public void run()
    {
        if (EntryList.getViewPager(this.list).getAdapter().getCount() > 0)
        {
            EntryList.getViewPager(this.list).setCurrentItem(0);
            this.list.setAutoScrollComplete();
        }
    }
}
