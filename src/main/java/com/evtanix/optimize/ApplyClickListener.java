/*
 * Click handler that asks the owning apply screen to refresh by calling requestRefresh with true;
 * the clicked view is not read.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.xgsgnew.StockApplyFqsbOrZjbj;

public class ApplyClickListener implements View.OnClickListener {
    final StockApplyFqsbOrZjbj owner;

    public ApplyClickListener(StockApplyFqsbOrZjbj stockApplyFqsbOrZjbj) {
        this.owner = stockApplyFqsbOrZjbj;
    }

    @Override
    public void onClick(View v) {
        StockApplyFqsbOrZjbj.requestRefresh(this.owner, true);
    }
}
