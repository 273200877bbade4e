package com.evtanix.optimize;

import android.widget.PopupWindow;

import com.evtanix.android.weituo.component.xgsgnew.WeituoStockApply;

public class ApplyStockPopupDismissListener implements PopupWindow.OnDismissListener
{
    final WeituoStockApply owner;

    public ApplyStockPopupDismissListener(WeituoStockApply weituoStockApply)
    {
        owner = weituoStockApply;
    }

    @Override
    public void onDismiss()
    {
        // Called on every popup dismissal, whatever closed the popup.
        WeituoStockApply.onPopupDismiss(owner);
    }
}
