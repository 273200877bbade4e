/*
 * Runnable that keeps a row position, a text and an extra string, and passes them to
 * StockOptionChicangList.showDialog for the given list when run.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.ggqq.StockOptionChicangList;

/** 持仓更新对应的任务 */
public class ChicangUpdateTask implements Runnable 
{
    final StockOptionChicangList list;
    
    final int position;
    
    final String text;
    
    final String extra;
    
    public ChicangUpdateTask(StockOptionChicangList list, final int position, final String text, final String extra)
    {
        this.list = list;
        this.position = position;
        this.text = text;
        this.extra = extra;
    }
    
    @Override
    public void run()
    {
        StockOptionChicangList.showDialog(list, position, text, extra);
    }
}
