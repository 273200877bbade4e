package com.evtanix.optimize;

import android.view.View;

class OtcFirstPageBuyClick implements View.OnClickListener {
    final OtcFirstPageGridAdapter adapter;
    final RuntimeParam jumpData;

    OtcFirstPageBuyClick(OtcFirstPageGridAdapter adapter, RuntimeParam data) {
        this.adapter = adapter;
        this.jumpData = data;
    }

    @Override
    public void onClick(View v) {
        int type = -1;
        // Uses 3655 for "gdcp" and 3654 for "fgdcp". Any other value at row 0, column 2000 sends
        // nothing.
        if ("gdcp".equals(adapter.tableData.getValue(0, 2000))) {
            type = 3655;
        } else if ("fgdcp".equals(adapter.tableData.getValue(0, 2000))) {
            type = 3654;
        }
        if (type != -1) {
            OtcRequests.sendRequestWithParam(type, jumpData);
        }
    }
}
