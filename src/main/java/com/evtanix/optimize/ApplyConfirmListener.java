/*
 * Click handler for the apply confirmation dialog: it first starts the owner's apply request and
 * then closes the dialog, skipping the close when no dialog was given.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.xgsgnew.WeituoStockApply;

public class ApplyConfirmListener implements View.OnClickListener
{
    final WeituoStockApply owner;
    final Dialog dialog;

    public ApplyConfirmListener(WeituoStockApply weituoStockApply, Dialog dialog1)
    {
        owner = weituoStockApply;
        dialog = dialog1;
    }

    @Override
    public void onClick(View view)
    {
        WeituoStockApply.getApplyRequest(owner).request();
        if (dialog != null)
        {
            dialog.dismiss();
        }
    }
}
