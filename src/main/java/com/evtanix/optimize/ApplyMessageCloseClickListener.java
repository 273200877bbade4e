package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.xgsgnew.WeituoStockApply;

public class ApplyMessageCloseClickListener implements View.OnClickListener
{
    final WeituoStockApply owner;
    final Dialog dialog;

    public ApplyMessageCloseClickListener(WeituoStockApply weituoStockApply, Dialog dialog1)
    {
        owner = weituoStockApply;
        dialog = dialog1;
    }

    @Override
    public void onClick(View view)
    {
        // Close only closes the dialog; with a null dialog the click does nothing.
        if (dialog != null)
        {
            dialog.dismiss();
        }
    }
}
