/*
 * Next button for the contract page. While more deals remain it steps to the following deal; on
 * the last or only deal it sends request 22285 with the product's columns 2606 and 2631.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.otc.OTCDZHT;

public class OtcDzhtNextClick implements View.OnClickListener {
    final OTCDZHT page;

    public OtcDzhtNextClick(OTCDZHT page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        // Example: with three deals, indexes 0 and 1 advance, and at index 2 the request is sent.
        if (OTCDZHT.isMultiDeal(page) && OTCDZHT.getDealIndex(page) < page.deals.length - 1) {
            OTCDZHT.increaseDealIndex(page);
            page.changeDeal();
        } else {
            int[] ctrlId = new int[] { 36676, 36685 };
            String[] ctrlContent = new String[] { page.productData.getValue(0, 2606),
                    page.productData.getValue(0, 2631) };
            TextParam snr = TextParamBuilder.createRequestWithContent(
                    ctrlId, ctrlContent);
            page.request0(22285, snr.build());
        }
    }
}
