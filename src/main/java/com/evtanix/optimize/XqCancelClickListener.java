/*
 * Click handler that only dismisses the dialog it was built with. That dialog must be non-null,
 * because it is dismissed without a check.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.ggqq.StockOptionXQ;

public class XqCancelClickListener implements View.OnClickListener {

    final StockOptionXQ xq;

    final Dialog dialog;

    public XqCancelClickListener(StockOptionXQ xq, Dialog dialog) {
        this.xq = xq;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.dismiss();

    }
}
