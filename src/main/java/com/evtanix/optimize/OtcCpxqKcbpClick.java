/*
 * Dialog button handler that either sends request 22282 through the page or sends the given
 * request type with the product table, depending on a setting, the type and the qsid property.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.otc.OTCCPXQ;

public class OtcCpxqKcbpClick implements DialogInterface.OnClickListener {
    final OTCCPXQ page;
    final int type;

    public OtcCpxqKcbpClick(OTCCPXQ page, int type) {
        this.page = page;
        this.type = type;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String qsid = new ParamParser(AppContext.getInstance().getContext()).getProperty(
                "qsid");
        // All three must hold: setting exactly 10000, type 3648 and qsid not "85". Then only
        // column 2631 is sent and the method returns with the dialog still open.
        if (RequestDispatcher.getSettings().getInt("otc_for_kcbp", 0) == 10000
                && type == 3648
                && !"85".equals(qsid)) {
            int[] ctrlId = new int[] { 36685 };
            String[] ctrlContent = new String[] { page.productData.getValue(0, 2631) };
            TextParam snr = TextParamBuilder.createRequestWithContent(ctrlId,
                    ctrlContent);
            page.request0(22282, snr.build());
            return;
        }
        RuntimeParam param = new RuntimeParam(6, page.productData);
        OtcRequests.sendRequestWithParam(type, param);
        dialog.dismiss();
    }
}
