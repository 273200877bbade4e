/*
 * Runnable that attaches the cancel list's adapter to its list view, and does nothing while that
 * list view is null.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.ggqq.StockOptionCheDanList;

public class CheDanSetAdapterTask implements Runnable
{
    final StockOptionCheDanList list;
    
    public CheDanSetAdapterTask(StockOptionCheDanList list)
    {
        this.list = list;
    }
    
    @Override
    public void run()
    {
        if (StockOptionCheDanList.getListView(list) != null)
        {
            StockOptionCheDanList.getListView(list).setAdapter(StockOptionCheDanList.getAdapter(list));
        }
    }
}
