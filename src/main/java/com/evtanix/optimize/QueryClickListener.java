/*
 * Click handler that calls StockOptionChengJiaoQuery.requestQuery for its stored query, whatever
 * view was clicked.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.ggqq.StockOptionChengJiaoQuery;

/** 触发查询键时对应的事件 */ 
public class QueryClickListener implements View.OnClickListener 
{
    final StockOptionChengJiaoQuery query;
    
    public QueryClickListener(StockOptionChengJiaoQuery query)
    {
        this.query = query;
    }
    
    @Override
    public void onClick(View v)
    {
        StockOptionChengJiaoQuery.requestQuery(query);
    }
}
