/*
 * Applies a fund response to the common holdings list when run. The owner's parseData takes the
 * response, then the list view is set GONE (8), the adapter is notified, and the view is set
 * VISIBLE (0) again.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.WeiTuoChicangStockListCommon;

public class ChicangRefreshTask implements Runnable {

    final WeiTuoChicangStockListCommon owner;
    final FundResponse data;

    public ChicangRefreshTask(WeiTuoChicangStockListCommon common, FundResponse bundle) {
        owner = common;
        data = bundle;
    }

    @Override
    public void run() {
        WeiTuoChicangStockListCommon.parseData(owner, data);
        WeiTuoChicangStockListCommon.getListView(owner).setVisibility(8);
        WeiTuoChicangStockListCommon.getAdapter(owner).notifyDataSetChanged();
        WeiTuoChicangStockListCommon.getListView(owner).setVisibility(0);
    }

}
