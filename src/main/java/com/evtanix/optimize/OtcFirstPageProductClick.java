/*
 * Sends request 3643 with the one-row product parameter the grid adapter built for this row,
 * whatever view was clicked.
 */
package com.evtanix.optimize;

import android.view.View;

class OtcFirstPageProductClick implements View.OnClickListener {
    final OtcFirstPageGridAdapter adapter;
    final RuntimeParam jumpData;

    OtcFirstPageProductClick(OtcFirstPageGridAdapter adapter, RuntimeParam data) {
        this.adapter = adapter;
        this.jumpData = data;
    }

    @Override
    public void onClick(View v) {
        OtcRequests.sendRequestWithParam(3643, jumpData);
    }
}
