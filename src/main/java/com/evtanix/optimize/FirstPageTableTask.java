/*
 * Runnable that forwards its names and counts arrays to StockOptionFristPage.updateTable for its
 * page. The arrays are held by reference, so changes made before run are seen.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.ggqq.StockOptionFristPage;

public class FirstPageTableTask implements Runnable
{
    final StockOptionFristPage page;
    
    final String[][] names;
    
    final int[][] counts;
    
    public FirstPageTableTask(StockOptionFristPage page, final String[][] names, final int[][] counts)
    {
        this.page = page;
        this.names = names;
        this.counts = counts;
    }
    
    @Override
    public void run()
    {
        StockOptionFristPage.updateTable(page, names, counts);
    }
}
