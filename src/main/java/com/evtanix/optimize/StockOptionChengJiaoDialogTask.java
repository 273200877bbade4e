package com.evtanix.optimize;

import android.app.Dialog;

import com.evtanix.android.weituo.component.ggqq.StockOptionChengJiaoQuery;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * @description 显示提示信息对应的功能
 */
public class StockOptionChengJiaoDialogTask implements Runnable
{
    final StockOptionChengJiaoQuery query;
    
    final String title;
    
    final String message;
    
    public StockOptionChengJiaoDialogTask(StockOptionChengJiaoQuery query, final String title, final String message)
    {
        this.query = query;
        this.title = title;
        this.message = message;
    }
    
    @Override
    public void run()
    {
        // The dialog layout must contain ok_btn, or the lookup below returns null and setting the
        // listener throws.
        final Dialog dialog = DialogFactory.createDialog(query.getContext(),
                title,
                message,
                query.getResources().getString(R.string.button_ok));
        // The handler is attached before show, so the first tap already closes the dialog.
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new StockOptionChengJiaoDismissClickListener(this, dialog));
        dialog.show();
    }
}
