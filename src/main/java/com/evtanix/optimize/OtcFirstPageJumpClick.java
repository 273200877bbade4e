/*
 * Click listener that sends request 3655 with a type-5 parameter holding the same number 3655; the
 * clicked view and page are not read.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.otc.OTCFirstPage;

public class OtcFirstPageJumpClick implements View.OnClickListener {
    final OTCFirstPage page;

    public OtcFirstPageJumpClick(OTCFirstPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        OtcRequests.sendRequestWithParam(3655, new RuntimeParam(5, Integer.valueOf(3655)));
    }
}
