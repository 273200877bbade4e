/*
 * Runnable that shows a dialog on the first page by passing its name and value strings to
 * StockOptionFristPage.showDialog when run.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.ggqq.StockOptionFristPage;

public class FirstPageMessageTask implements Runnable
{
    final StockOptionFristPage page;
    
    final String name;
    
    final String value;
    
    public FirstPageMessageTask(StockOptionFristPage page, final String name, final String value)
    {
        this.page = page;
        this.name = name;
        this.value = value;
    }
    
    @Override
    public void run()
    {
        StockOptionFristPage.showDialog(page, name, value);
    }
}
