/*
 * Open button whose target depends on the page style. Simple style sends request 3655 with 3655 as
 * a type-5 parameter; the other style sends request 3642 with no parameter.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.otc.OTCFirstPage;

public class OtcFirstPageOpenClick implements View.OnClickListener {
    final OTCFirstPage page;

    public OtcFirstPageOpenClick(OTCFirstPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        if (OTCFirstPage.isSimpleStyle(page)) {
            OtcRequests.sendRequestWithParam(3655, new RuntimeParam(5, Integer.valueOf(3655)));
        } else {
            OtcRequests.sendRequest(3642);
        }
    }
}
