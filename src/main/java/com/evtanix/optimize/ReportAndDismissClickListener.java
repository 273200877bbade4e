/*
 * Click handler that sends a request built from the page's jump parameter through
 * RequestDispatcher, then closes the dialog. A null dialog only skips the dismiss; the request is
 * still sent.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.ggqq.StockOptionXQ;

public class ReportAndDismissClickListener implements View.OnClickListener {

    final StockOptionXQ xq;

    final Dialog dialog;

    public ReportAndDismissClickListener(StockOptionXQ xq, Dialog dialog) {
        this.xq = xq;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        RequestDispatcher.sendRequestDefault(3606, 22005, StockOptionXQ.getJumpParam(xq), "");
        if (dialog != null) {
            dialog.dismiss();
        }

    }
}
