/*
 * On click, sends a default request with frame 3601, page 22003 and empty data for the query's
 * instance, and then notifies the query through onRefreshClicked.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.ggqq.StockOptionChiCangQuery;

/** 持仓刷新的事件 */
public class ChiCangRefreshListener implements View.OnClickListener
{
    final StockOptionChiCangQuery query;
    
    public ChiCangRefreshListener(StockOptionChiCangQuery query)
    {
        this.query = query;
    }
    
    @Override
    public void onClick(View v)
    {
        // FirstPageQueryClickListener sends the same frame and page ids.
        RequestDispatcher.sendRequestDefault(3601,
                                             22003,
                                             StockOptionChiCangQuery.getInstanceId(query),
                                             "");
        StockOptionChiCangQuery.onRefreshClicked(query);
    }
}
