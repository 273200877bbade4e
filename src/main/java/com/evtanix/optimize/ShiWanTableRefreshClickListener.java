/*
 * Click listener that asks the table to request its data again and then sets the dispatcher's
 * network flag to false, in that order.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.gznhg.GZNHGShiWanTable;

public class ShiWanTableRefreshClickListener implements View.OnClickListener {
    final GZNHGShiWanTable table;

    public ShiWanTableRefreshClickListener(GZNHGShiWanTable table) {
        this.table = table;
    }

    @Override
    public void onClick(View view) {
        table.request();
        RequestDispatcher.setNetworkFlag(false);
    }
}
