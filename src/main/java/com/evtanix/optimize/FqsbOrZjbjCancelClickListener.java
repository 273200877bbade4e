package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.xgsgnew.StockApplyFqsbOrZjbj;

/**
 * Only closes the dialog. A null dialog makes the click do nothing.
 */
public class FqsbOrZjbjCancelClickListener implements View.OnClickListener {
    final Dialog dialog;
    final StockApplyFqsbOrZjbj owner;

    public FqsbOrZjbjCancelClickListener(StockApplyFqsbOrZjbj stockApplyFqsbOrZjbj, Dialog dialog2) {
        this.owner = stockApplyFqsbOrZjbj;
        this.dialog = dialog2;
    }

    @Override
    public void onClick(View v) {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }
}
