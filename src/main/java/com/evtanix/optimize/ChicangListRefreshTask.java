/*
 * Runnable that gives a new item list to the holdings list's adapter and tells its list view that
 * all data changed. It does nothing while the adapter is null.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.ggqq.StockOptionChicangList;

import java.util.ArrayList;

public class ChicangListRefreshTask implements Runnable 
{
    final StockOptionChicangList list;
    
    /**
     * Becomes the adapter's item list by reference, without a copy.
     */
    final ArrayList items;
    
    public ChicangListRefreshTask(StockOptionChicangList list, final ArrayList items)
    {
        this.list = list;
        this.items = items;
    }
    
    @Override
    public void run()
    {
        if (StockOptionChicangList.getAdapter(list) != null)
        {
            StockOptionChicangList.getAdapter(list).setItems(items);
            StockOptionChicangList.getListView(list).notifyAllDataChanged();
        }
    }
}
