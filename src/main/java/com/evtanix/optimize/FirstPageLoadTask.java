/*
 * Runnable that delivers a stored reply to StockOptionFristPage.handleResponse for its page when
 * run.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.ggqq.StockOptionFristPage;

public class FirstPageLoadTask implements Runnable
{
    final StockOptionFristPage page;
    
    final CtrlDataReply result;
    
    public FirstPageLoadTask(StockOptionFristPage page, final CtrlDataReply result)
    {
        this.page = page;
        this.result = result;
    }
    
    @Override
    public void run()
    {
        StockOptionFristPage.handleResponse(page, result);
    }
}
