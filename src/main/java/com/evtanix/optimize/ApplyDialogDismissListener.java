/*
 * Forwards any dismissal of a dialog, however it was closed, to
 * WeituoStockApply.onApplyDialogDismiss for the stored owner.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.xgsgnew.WeituoStockApply;

public class ApplyDialogDismissListener implements DialogInterface.OnDismissListener {

    final WeituoStockApply  owner;

    public ApplyDialogDismissListener(WeituoStockApply weituoStockApply)
    {
        owner =  weituoStockApply;
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        WeituoStockApply.onApplyDialogDismiss(owner);
    }
}
