/*
 * Runnable that forwards its names and counts arrays to StockOptionChiCangQuery.updateTable for
 * the given query when run.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.ggqq.StockOptionChiCangQuery;

/** 查询持仓对应的任务 */
public class ChiCangTableTask implements Runnable 
{
    final StockOptionChiCangQuery query;
    /**
     * The arrays are held by reference, so changes the caller makes before run are seen.
     */
    final String[][] names;
    final int[][] counts;
    
    public ChiCangTableTask(StockOptionChiCangQuery query, final String[][] names, final int[][] counts)
    {
        this.query = query;
        this.names = names;
        this.counts = counts;
    }
    
    @Override
    public void run()
    {
        StockOptionChiCangQuery.updateTable(query, names, counts);
    }
}
