/*
 * Turns a tap on a GznhgChaXun list item into a dispatched RequestPacket built with 0 and the
 * item's pageId, with runtime parameter 5 set to 4643.
 */
package com.evtanix.optimize;

import android.view.View;
import android.widget.AdapterView;

import com.evtanix.android.weituo.component.gznhg.GznhgChaXun;

public class StockItemClickListener implements AdapterView.OnItemClickListener {
    final GznhgChaXun chaxun;

    public StockItemClickListener(GznhgChaXun chaxun) {
        this.chaxun = chaxun;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Assumes every adapter item is a ListMenuItemModel; any other type throws
        // ClassCastException.
        ListMenuItemModel item = (ListMenuItemModel) chaxun.adapter.getItem(position);
        int stockCode = item.pageId;
        RequestPacket actionRequest = new RequestPacket(0, stockCode);
        int key = 4643;
        actionRequest.setParam(new RuntimeParam(5, Integer.valueOf(key)));
        // A new packet is built and submitted on every tap, so repeated taps submit repeated
        // tasks.
        RequestDispatcher.submitTask(actionRequest);
    }
}
