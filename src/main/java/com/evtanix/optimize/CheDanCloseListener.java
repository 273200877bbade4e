/*
 * On click, sends a default request for page 22026 with empty data, using the cancel list's frame
 * and instance ids, and then dismisses the dialog.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.ggqq.StockOptionCheDanList;

/** 发送请求并关闭对话框的事件 */
public class CheDanCloseListener implements View.OnClickListener
{
    final StockOptionCheDanList list;
    
    final Dialog dialog;
    
    public CheDanCloseListener(StockOptionCheDanList list, final Dialog dialog)
    {
        this.list = list;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v)
    {
        // Unlike CheDanConfirmListener, the page id here is the fixed 22026 rather than
        // getPageId(), and no payload is sent.
        RequestDispatcher.sendRequestDefault(StockOptionCheDanList.getFrameId(),
                                             22026,
                                             StockOptionCheDanList.getInstanceId(list),
                                             "");
        dialog.dismiss();
    }
}
