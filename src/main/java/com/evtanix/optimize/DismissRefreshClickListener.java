/*
 * Click handler that dismisses its dialog first and then, only when it was built with refresh
 * true, asks the owner to refresh.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.xgsgnew.StockApplyFqsbOrZjbj;

public class DismissRefreshClickListener implements View.OnClickListener {
    final boolean refresh;
    final Dialog dialog;
    final StockApplyFqsbOrZjbj owner;

    public DismissRefreshClickListener(StockApplyFqsbOrZjbj stockApplyFqsbOrZjbj, Dialog dialog2, boolean refresh2) {
        this.owner = stockApplyFqsbOrZjbj;
        this.dialog = dialog2;
        this.refresh = refresh2;
    }

    @Override
    public void onClick(View v) {
        // The dialog is used without a null check here, so it must be non-null when the listener
        // is built.
        this.dialog.dismiss();
        if (this.refresh) {
            StockApplyFqsbOrZjbj.requestRefresh(this.owner, true);
        }
    }
}
