/*
 * Click handler that dismisses the dialog it was built with, and does nothing when that dialog is
 * null. The reference is final, so a null dialog stays a no-op.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.ggqq.StockOptionXQ;

public class XqDialogDismissListener implements View.OnClickListener {

    final StockOptionXQ xq;

    final Dialog dialog;

    public XqDialogDismissListener(StockOptionXQ xq, Dialog dialog) {
        this.xq = xq;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        if(dialog != null) {
            dialog.dismiss();
        }
    }
}
