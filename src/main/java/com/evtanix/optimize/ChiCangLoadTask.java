/*
 * Runnable that passes a stored reply to StockOptionChiCangQuery.handleResponse for the given
 * query, on whatever thread runs the task.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.ggqq.StockOptionChiCangQuery;

/** 查询持仓对应的任务 */
public class ChiCangLoadTask implements Runnable 
{
    final StockOptionChiCangQuery query;
    
    final CtrlDataReply result;
    
    public ChiCangLoadTask(StockOptionChiCangQuery query, final CtrlDataReply result)
    {
        this.query = query;
        this.result = result;
    }
    
    @Override
    public void run()
    {
        StockOptionChiCangQuery.handleResponse(query, result);
    }
}
