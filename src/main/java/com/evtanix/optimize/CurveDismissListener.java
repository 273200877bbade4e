/*
 * On dialog dismissal, detaches a CurveButtonLayout's listeners. removeListener runs first, then
 * clearOrderListItemClickListener. Both run on every dismissal.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.component.curve.CurveButtonLayout;

class CurveDismissListener implements DialogInterface.OnDismissListener
{
    final CurveDialogOwner curveDialog;
    final CurveButtonLayout layout;

    CurveDismissListener(CurveDialogOwner curveDialog, CurveButtonLayout layout)
    {
        this.curveDialog = curveDialog;
        this.layout = layout;
    }

    public void onDismiss(DialogInterface dialogInterface)
    {
        this.layout.removeListener();
        this.layout.clearOrderListItemClickListener();
    }
}
