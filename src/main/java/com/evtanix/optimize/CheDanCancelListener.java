/*
 * Click handler for a cancel dialog that only dismisses the dialog and sends no request.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.ggqq.StockOptionCheDanList;

/** 显示撤单时对应的撤单取消事件 */
public class CheDanCancelListener implements View.OnClickListener
{
    final StockOptionCheDanList list;
    
    final Dialog dialog;
    
    public CheDanCancelListener(StockOptionCheDanList list, final Dialog dialog)
    {
        this.list = list;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v)
    {
        // There is no null check here, so the dialog passed to the constructor must be non-null.
        dialog.dismiss();
    }
}
