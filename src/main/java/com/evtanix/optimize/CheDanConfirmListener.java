/*
 * Confirms a cancellation: on click it sends the stored data string as a request to the cancel
 * list's frame, page and instance, and then closes the dialog if one was given.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.ggqq.StockOptionCheDanList;

/**
 * @description 显示撤单时确认分发的事件
 */
public class CheDanConfirmListener implements View.OnClickListener
{
    final StockOptionCheDanList list;
    
    /**
     * The request payload, passed to sendRequestDefault unchanged.
     */
    final String data;
    
    final Dialog dialog;
    
    public CheDanConfirmListener(StockOptionCheDanList list, final String data, final Dialog dialog)
    {
        this.list = list;
        this.data = data;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v)
    {
        RequestDispatcher.sendRequestDefault(
                StockOptionCheDanList.getFrameId(),
                StockOptionCheDanList.getPageId(),
                StockOptionCheDanList.getInstanceId(list),
                data);
        // A null dialog is allowed, and the request has already gone out before this check.
        if (dialog != null)
        {
            dialog.dismiss();
        }
    }
}
