package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.xgsgnew.WeituoStockApply;

public class ApplyConfirmCancelClickListener implements View.OnClickListener
{
    final WeituoStockApply owner;
    final Dialog dialog;

    public ApplyConfirmCancelClickListener(WeituoStockApply owner, Dialog dialog1)
    {
        this.owner = owner;
        dialog = dialog1;
    }

    @Override
    public void onClick(View view)
    {
        // Cancel only closes the dialog; with a null dialog the click does nothing.
        if (dialog != null)
        {
            dialog.dismiss();
        }
    }
}
