package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

/** 关闭成交查询提示对话框的事件 */
class StockOptionChengJiaoDismissClickListener implements View.OnClickListener
{
    final StockOptionChengJiaoDialogTask task;
    
    final Dialog dialog;
    
    StockOptionChengJiaoDismissClickListener(StockOptionChengJiaoDialogTask task, final Dialog dialog)
    {
        this.task = task;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v)
    {
        // Only closes the dialog. The task reference is kept but never read here.
        dialog.dismiss();
    }
}
