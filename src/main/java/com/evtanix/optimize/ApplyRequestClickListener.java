/*
 * Click handler that sends request 20439 through the owner's request0, using the owner's current
 * request text, and then closes its dialog.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.xgsgnew.StockApplyFqsbOrZjbj;

public class ApplyRequestClickListener implements View.OnClickListener {
    final Dialog dialog;
    final StockApplyFqsbOrZjbj owner;

    public ApplyRequestClickListener(StockApplyFqsbOrZjbj stockApplyFqsbOrZjbj, Dialog dialog2) {
        this.owner = stockApplyFqsbOrZjbj;
        this.dialog = dialog2;
    }

    @Override
    public void onClick(View v) {
        this.owner.request0(20439, StockApplyFqsbOrZjbj.getRequestText(this.owner));
        // The dialog may be null, so it is dismissed only when one was given; the request has
        // already been sent either way.
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }
}
