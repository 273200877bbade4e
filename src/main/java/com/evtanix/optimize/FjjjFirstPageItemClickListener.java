package com.evtanix.optimize;

import android.view.View;

/**
 * Submits a page request for the clicked first-page item.
 */
class FjjjFirstPageItemClickListener implements View.OnClickListener {
    final FjjjFirstPageAdapter adapter;
    final int itemType;

    FjjjFirstPageItemClickListener(FjjjFirstPageAdapter arg1, int itemType) {
        super();
        adapter = arg1;
        this.itemType = itemType;
    }

    @Override
    public void onClick(View arg6) {
        // The item kind is used as the packet target, the request type and the parameter value.
        RequestPacket packet = new RequestPacket(0, this.itemType);
        RuntimeParam param = new RuntimeParam(5, this.itemType);
        packet.setPageId(this.itemType);
        packet.setParam(param);
        RequestDispatcher.submitTask(packet);
    }
}
