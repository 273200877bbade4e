/*
 * Dialog button listener built with a holdings list and an integer action code, which its click
 * handler compares against 3000.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.ggqq.StockOptionChicangList;

/** 对持仓的处理事件 */
public class ChicangDialogClickListener implements DialogInterface.OnClickListener 
{
    final StockOptionChicangList list;
    
    final int action;
    
    public ChicangDialogClickListener(StockOptionChicangList list, final int action)
    {
        this.list = list;
        this.action = action;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) 
    {
        if (action == 3000)
        {
        }
    }
}
