/*
 * Turns a confirmed buy-back into a request. It fills three control ids with the product's columns
 * 2606 and 2631 and the quantity passed in, sends them through the buy-back page as request 22270,
 * then closes the dialog.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.otc.OTCBuyBack;

public class OtcBuyBackConfirmClick implements DialogInterface.OnClickListener {
    final OTCBuyBack buyBack;
    final String qtyCount;

    public OtcBuyBackConfirmClick(OTCBuyBack buyBack, String qtyCount) {
        this.buyBack = buyBack;
        this.qtyCount = qtyCount;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        // Ids and contents pair up by position, so both arrays must keep the same length and
        // order.
        int[] ctrlId = new int[] { 36676, 36685, 36725 };
        String[] ctrlContent = new String[] { buyBack.productData.getValue(0, 2606),
                buyBack.productData.getValue(0, 2631), qtyCount };
        TextParam snr = TextParamBuilder.createRequestWithContent(
                ctrlId, ctrlContent);
        buyBack.request0(22270, snr.build());
        arg0.dismiss();
    }
}
