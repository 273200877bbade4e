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
        // Uses 3655 for "gdcp" and 3654 for "fgdcp" in column 2000 of the tapped product's row. Any
        // other value sends nothing.
        if ("gdcp".equals(((TableData) jumpData.getValue()).getValue(0, 2000))) {
            type = 3655;
        } else if ("fgdcp".equals(((TableData) jumpData.getValue()).getValue(0, 2000))) {
            type = 3654;
        }
        if (type != -1) {
            OtcRequests.sendRequestWithParam(type, jumpData);
        }
    }
}
