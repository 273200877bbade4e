/*
 * On click, sends request 22282 for OTCKH with a single field, productInfo value 2631 under key
 * 36685. productInfo must be set before any click, or the lookup throws.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.otc.OTCKH;

public class OtcRequestClickListener implements View.OnClickListener {

    final OTCKH owner;

    public OtcRequestClickListener(OTCKH owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        int[] keys = { 36685 };
        String[] values = { owner.productInfo.getValue(0, 2631) };

        String request = TextParamBuilder.createRequestWithContent(keys, values).build();
        owner.request0(22282, request);
    }
}
