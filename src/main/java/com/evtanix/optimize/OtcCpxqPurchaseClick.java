/*
 * Purchase button handler for the product page. When canPurchase allows it, a request type is
 * picked from column 2000 and sent with the product table. Otherwise column 2667 is looked up in
 * the configured filter values: no match shows a toast, a match sends request 22292.
 */
package com.evtanix.optimize;

import android.view.View;
import android.widget.Toast;

import com.evtanix.android.weituo.component.otc.OTCCPXQ;
import com.evtanix.plat.android.HongtaSecurity.R;

public class OtcCpxqPurchaseClick implements View.OnClickListener {
    final OTCCPXQ page;

    public OtcCpxqPurchaseClick(OTCCPXQ page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        if (OTCCPXQ.canPurchase(page)) {
            RuntimeParam param = new RuntimeParam(6, page.productData);
            // -1 marks no match; only "gdcp" (3655) and "fgdcp" (3654) lead to a request.
            int type = -1;
            if ("gdcp".equals(page.productData.getValue(0, 2000))) {
                type = 3655;
            } else if ("fgdcp".equals(page.productData.getValue(0, 2000))) {
                type = 3654;
            }
            if (type != -1) {
                OtcRequests.sendRequestWithParam(type, param);
            }
        } else {
            String info = page.getContext().getString(R.string.otc_product_cant_purchase);

            String before;
            before = page.productData.getValue(0, 2667);
            // look the product's value up in the configured filter values
            int index = 0;
            // Linear search; index ends equal to the array length when nothing matches, e.g. 3 for
            // a three-entry array with no hit.
            while (index < OtcFilterConfig.filterValues.length) {
                if (before.equals(OtcFilterConfig.filterValues[index])) {
                    break;
                }
                index++;
            }

            if ((index == OtcFilterConfig.filterValues.length)) {
                Toast.makeText(page.getContext(), info, Toast.LENGTH_SHORT).show();
            } else {
                // A match sends the product's columns 2606 and 2631 under ids 36676 and 36685.
                int[] ctrlId = new int[] { 36676, 36685 };
                String[] ctrlContent = new String[] { page.productData.getValue(0, 2606), page.productData.getValue(0, 2631) };
                TextParam snr = TextParamBuilder.createRequestWithContent(ctrlId, ctrlContent);
                page.request0(22292, snr.build());
            }
        }
    }
}
