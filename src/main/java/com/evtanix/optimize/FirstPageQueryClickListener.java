/*
 * On click, sends a default request to frame 3601 and page 22003 with empty data for the page's
 * instance id. ChiCangRefreshListener uses the same frame and page, but unlike it this listener
 * makes no follow-up callback.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.ggqq.StockOptionFristPage;

public class FirstPageQueryClickListener implements View.OnClickListener
{
    final StockOptionFristPage page;
    
    public FirstPageQueryClickListener(StockOptionFristPage page)
    {
        this.page = page;
    }
    
    @Override
    public void onClick(View v)
    {
        RequestDispatcher.sendRequestDefault(3601,
                                             22003,
                                             StockOptionFristPage.getInstanceId(page),
                                             "");
    }
}
