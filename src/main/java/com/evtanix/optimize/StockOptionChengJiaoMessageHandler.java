package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.ggqq.StockOptionChengJiaoQuery;

/**
 * @description 对成交查询和历史成交查询传送过来的数据进行处理
 */
public class StockOptionChengJiaoMessageHandler  extends Handler
{
    final StockOptionChengJiaoQuery query;
    
    private StockOptionChengJiaoMessageHandler(StockOptionChengJiaoQuery query) 
    {
        this.query = query;
    }
    
    /**
     * The listener argument is not stored. The no-arg Handler binds to the creating thread's
     * Looper, so construct this on a looper thread.
     */
    public StockOptionChengJiaoMessageHandler(StockOptionChengJiaoQuery query, StockOptionChengJiaoStartDateSetListener listener)
    {
        this(query);
    }
    
    @Override
    public void handleMessage(Message msg)
    {
        // what 1 goes to the today target and 2 to the history target. Other codes are ignored.
        // msg.obj must be a String.
        switch (msg.what)
        {
        case 1:
            StockOptionChengJiaoQuery.handleQueryResult(query, (String) msg.obj, StockOptionChengJiaoQuery.getTodayTarget(query));
            break;
        case 2:
            StockOptionChengJiaoQuery.handleQueryResult(query, (String) msg.obj, StockOptionChengJiaoQuery.getHistoryTarget(query));
            break;
        default:
            break;
        }
    }
}
