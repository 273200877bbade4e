/*
 * Closes the given dialog on click and sends no request.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.ggqq.StockOptionCheDanList;

/**
 * 显示撤单时取消的事件
 */
public class CheDanDismissListener implements View.OnClickListener
{
    final StockOptionCheDanList list;
    
    final Dialog dialog;
    
    public CheDanDismissListener(StockOptionCheDanList list, final Dialog dialog)
    {
        this.list = list;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v)
    {
        // Tolerates a null dialog, whereas CheDanCancelListener dismisses without checking.
        if (dialog != null)
        {
            dialog.dismiss();
        }
    }
}
